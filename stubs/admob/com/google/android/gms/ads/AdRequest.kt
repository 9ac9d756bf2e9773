// Stand-in for AdMob (com.google.android.gms.ads, play-services-ads), not served here: every load fails with no-fill.
package com.google.android.gms.ads

class AdRequest {
    class Builder {
        fun build(): AdRequest = AdRequest()
    }

    companion object {
        const val ERROR_CODE_NO_FILL = 3
    }
}
