package app.vpn.data.local

class SharedPreferences(val sharedPreferences: android.content.SharedPreferences) {
    fun getAppLanguage(): String {
        // An unset key yields an empty string.
        return sharedPreferences.getString("AppLanguage", "").toString()
    }
    fun getAdsProvider(): String {
        val adsEnabled = sharedPreferences.getBoolean("AdsEnabled", false)
        // The provider setting is ignored while ads are disabled; "admob" is the default.
        if(!adsEnabled) return "none"
        return sharedPreferences.getString("adsProvider", "admob").toString()
    }
    fun getActiveServerId(): String {
        // An unset key yields the text "null", not a null value.
        return sharedPreferences.getString("ActiveServer", null).toString()
    }
    fun getPremiumPurchased() : Boolean {
        return sharedPreferences.getBoolean("PremiumUnlocked", false)
    }
}
