// Stand-in for the Yandex Mobile Ads SDK (com.yandex.mobile.ads), not served here: every load fails with no-fill.
package com.yandex.mobile.ads.banner

import com.yandex.mobile.ads.common.AdRequestError

interface BannerAdEventListener {
    fun onAdLoaded()
    fun onAdFailedToLoad(error: AdRequestError)
}
