/*
 * Times out an interstitial load. When the countdown ends it marks the shared flag and then runs
 * the load callback, logging the remaining time on each tick meanwhile. Nothing runs until start()
 * is called on it.
 */
package app.vpn.services.ads

import android.os.CountDownTimer

import kotlin.jvm.internal.Ref

import timber.log.Timber

// Gives the interstitial 5 seconds to load, ticking every second
class AdmobManagerLoadInterstitialAd2 : CountDownTimer {
    /**
     * Values captured from the interstitial load request.
     */
    private val loadTimeIsUp: Ref.BooleanRef
    private val onAdLoaded: () -> Unit

    constructor(
        loadTimeIsUp: Ref.BooleanRef,
        onAdLoaded: () -> Unit,
    ) : super(5000L, 1000L) {
        this.loadTimeIsUp = loadTimeIsUp
        this.onAdLoaded = onAdLoaded
    }

    override fun onFinish() {
        // Set before the callback, so code holding the same BooleanRef already sees the timeout
        // inside onAdLoaded.
        loadTimeIsUp.element = true
        onAdLoaded.invoke()
        Timber.tag("AdmobManager")
            .d("Failed to load Int: CountDownTimer Timeout")
    }

    override fun onTick(millisUntilFinished: Long) {
        Timber.tag("AdmobManager")
            .d("loadInterstitialAd CountDownTimer tick:${millisUntilFinished}")
    }
}
