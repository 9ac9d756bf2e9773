/*
 * Reacts to an AdMob interstitial on screen. Dismissal clears the manager's held ad and runs
 * onClosed; a failure to show clears it and runs onFailure.
 */
package app.vpn.services.ads

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class AdmobManagerShowInterstitialAd1 : FullScreenContentCallback {
    /**
     * Values captured from the interstitial show request.
     */
    private val admobManager: AdmobManager
    private val onClosed: AdManagerLambda5
    private val onFailure: AdManagerLambda0

    constructor(
        admobManager: AdmobManager,
        onClosed: AdManagerLambda5,
        onFailure: AdManagerLambda0,
    ) : super() {
        this.admobManager = admobManager
        this.onClosed = onClosed
        this.onFailure = onFailure
    }

    // A shown interstitial is used up
    override fun onAdDismissedFullScreenContent() {
        admobManager.mInterstitialAd = null
        onClosed.invoke()
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        admobManager.mInterstitialAd = null
        // The message ends in " and ", so a second reason, such as one starting with "Yandex: ",
        // can be appended to it.
        onFailure.invoke("Failed to show Int: " + adError.message + " and ")
    }

    /**
     * Nothing happens here; the held ad is cleared only on dismissal or failure.
     */
    override fun onAdShowedFullScreenContent() {
    }
}
