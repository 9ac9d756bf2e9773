// Stand-in for AdMob (com.google.android.gms.ads, play-services-ads), not served here: every load fails with no-fill.
package com.google.android.gms.ads

open class AdError(val code: Int, val message: String)
