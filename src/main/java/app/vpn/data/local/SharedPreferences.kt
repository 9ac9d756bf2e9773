/*
 * Wraps the app's Android SharedPreferences with typed read-only properties for a few stored
 * settings and one writable premium flag.
 */
package app.vpn.data.local

class SharedPreferences(val sharedPreferences: android.content.SharedPreferences) {
    val appLanguage: String get() {
        return sharedPreferences.getString("AppLanguage", "").toString()
    }
    val adsProvider: String get() {
        val adsEnabled = sharedPreferences.getBoolean("AdsEnabled", false)
        // Ads report none unless AdsEnabled is set, and then the provider defaults to admob.
        if(!adsEnabled) return "none"
        return sharedPreferences.getString("adsProvider", "admob").toString()
    }
    val activeServerId: String get() {
        return sharedPreferences.getString("ActiveServer", null).toString()
    }
    val premiumPurchased: Boolean get() {
        return sharedPreferences.getBoolean("PremiumUnlocked", false)
    }
    /**
     * Reads and writes the same PremiumUnlocked key as premiumPurchased, and apply saves writes
     * asynchronously.
     */
    var isSubscription: Boolean
        get() = premiumPurchased
        set(value) = sharedPreferences.edit().putBoolean("PremiumUnlocked", value).apply()
}
