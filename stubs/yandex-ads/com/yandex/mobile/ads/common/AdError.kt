// Stand-in for the Yandex Mobile Ads SDK (com.yandex.mobile.ads), not served here: every load fails with no-fill.
package com.yandex.mobile.ads.common

class AdError(val description: String)
