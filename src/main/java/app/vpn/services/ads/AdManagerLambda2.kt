package app.vpn.services.ads

import timber.log.Timber

// Reports an ad that neither AdMob nor Yandex could give; classId 0 is the banner, 1 the
// interstitial, 2 the rectangle banner.
class AdManagerLambda2(
    private val manager: AdManager,
    private val admobMessage: String,
    private val classId: Int,
) : Function1<String, Unit> {

    override fun invoke(yandexMessage: String): Unit {
        val message: String = admobMessage + yandexMessage
        manager.analyticsFirebase.admobShowFailure(message)
        Timber.tag("AdmobManager")
            .d(message)
    }
}
