// Stand-in for the Yandex Mobile Ads SDK (com.yandex.mobile.ads), not served here: every load fails with no-fill.
package com.yandex.mobile.ads.common

class AdRequestConfiguration {
    class Builder(adUnitId: String) {
        fun build(): AdRequestConfiguration = AdRequestConfiguration()
    }
}
