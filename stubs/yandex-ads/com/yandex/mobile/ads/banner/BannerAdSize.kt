// Stand-in for the Yandex Mobile Ads SDK (com.yandex.mobile.ads), not served here: every load fails with no-fill.
package com.yandex.mobile.ads.banner

import android.content.Context

class BannerAdSize private constructor() {
    companion object {
        @JvmStatic
        fun fixedSize(context: Context, width: Int, height: Int): BannerAdSize = BannerAdSize()
    }
}
