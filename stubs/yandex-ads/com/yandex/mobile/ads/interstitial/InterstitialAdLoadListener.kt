// Stand-in for the Yandex Mobile Ads SDK (com.yandex.mobile.ads), not served here: every load fails with no-fill.
package com.yandex.mobile.ads.interstitial

import com.yandex.mobile.ads.common.AdRequestError

interface InterstitialAdLoadListener {
    fun onAdLoaded(ad: InterstitialAd)
    fun onAdFailedToLoad(error: AdRequestError)
}
