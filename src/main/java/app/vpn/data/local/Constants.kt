package app.vpn.data.local

object Constants {
    /**
     * Social apps, listed last on the manage-apps screen in this order.
     */
    val SOCIAL_MEDIA_APPS = listOf(
        "org.telegram.messenger",
        "com.whatsapp",
        "com.instagram.android",
        "com.facebook.katana",
        "com.facebook.orca",
        "com.google.android.youtube",
        "com.twitter.android",
        "com.zhiliaoapp.musically",
        "com.viber.voip",
        "com.discord"
    )
}
