package app.vpn.services.ads

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

class AdmobManagerLoadAndShowBannerAd1 : AdListener {
    /**
     * Values captured from the banner request.
     */
    private val onFailure: AdManagerLambda0
    private val container: FrameLayout
    private val banner: AdView

    constructor(
        onFailure: AdManagerLambda0,
        container: FrameLayout,
        banner: AdView,
    ) : super() {
        this.onFailure = onFailure
        this.container = container
        this.banner = banner
    }

    override fun onAdLoaded() {
        container.visibility = View.VISIBLE
        (banner.parent as? ViewGroup)?.removeView(banner)
        container.addView(banner)
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
        onFailure.invoke("Failed to load Banner:  " + adError.message + " and ")
    }

    override fun onAdClicked() {
    }

    override fun onAdImpression() {
    }

    override fun onAdClosed() {
    }

    override fun onAdOpened() {
    }
}
