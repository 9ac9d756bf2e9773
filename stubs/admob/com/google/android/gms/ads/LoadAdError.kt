// Stand-in for AdMob (com.google.android.gms.ads, play-services-ads), not served here: every load fails with no-fill.
package com.google.android.gms.ads

class LoadAdError(code: Int, message: String) : AdError(code, message) {
    companion object {
        internal fun noFill() = LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.")
    }
}
