// Stand-in for AdMob (com.google.android.gms.ads, play-services-ads), not served here: every load fails with no-fill.
package com.google.android.gms.ads

class AdSize(val width: Int, val height: Int) {
    companion object {
        @JvmField
        val BANNER = AdSize(320, 50)

        @JvmField
        val MEDIUM_RECTANGLE = AdSize(300, 250)
    }
}
