// Stand-in for the Yandex Mobile Ads SDK (com.yandex.mobile.ads), not served here: every load fails with no-fill.
package com.yandex.mobile.ads.common

class AdRequestError(val description: String) {
    companion object {
        internal fun noFill() = AdRequestError("Ad request completed successfully, but there are no ads available.")
    }
}
