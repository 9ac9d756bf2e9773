// Stand-in for AdMob (com.google.android.gms.ads, play-services-ads), not served here: every load fails with no-fill.
package com.google.android.gms.ads

import android.content.Context
import android.widget.FrameLayout

// Shows nothing; loadAd reports no-fill to the listener.
class AdView(context: Context) : FrameLayout(context) {
    private var adListener: AdListener? = null

    val isLoading: Boolean = false

    fun setAdSize(adSize: AdSize) {}

    fun setAdUnitId(adUnitId: String) {}

    fun setAdListener(adListener: AdListener) {
        this.adListener = adListener
    }

    fun loadAd(adRequest: AdRequest) {
        adListener?.onAdFailedToLoad(LoadAdError.noFill())
    }
}
