// Stand-in for the Yandex Mobile Ads SDK (com.yandex.mobile.ads), not served here: every load fails with no-fill.
package com.yandex.mobile.ads.appopenad

import android.app.Activity

interface AppOpenAd {
    fun setAdEventListener(listener: AppOpenAdEventListener?)
    fun show(activity: Activity)
}
