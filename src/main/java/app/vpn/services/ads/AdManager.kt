package app.vpn.services.ads

import androidx.fragment.app.FragmentActivity

import app.vpn.data.local.SharedPreferences
import app.vpn.services.AnalyticsFirebase

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AdManager @Inject constructor(
    val sharedPreferences: SharedPreferences,
    val admobManager: AdmobManager,
    val yandexAdManager: YandexAdManager,
    val analyticsFirebase: AnalyticsFirebase,
) {
    companion object {
        private const val PROVIDER_ADMOB = "admob"
        private const val PROVIDER_YANDEX = "yandex"
        private const val PROVIDER_NONE = "none"
    }

    fun showInterstitialAd(activity: FragmentActivity, onAdClosed: () -> Unit) {
        when (sharedPreferences.adsProvider) {
            PROVIDER_ADMOB -> {
                val onClosed = AdManagerLambda5(0, onAdClosed)
                // If AdMob cannot show the ad, the Yandex interstitial is shown instead
                val onFailure = AdManagerLambda0(this, activity, onAdClosed, 3)
                val mInterstitialAd = admobManager.mInterstitialAd
                if (mInterstitialAd == null) {
                    onFailure.invoke("Failed to show Int: Interstitial ad == null")
                } else {
                    mInterstitialAd.interstitialAd?.fullScreenContentCallback =
                        AdmobManagerShowInterstitialAd1(admobManager, onClosed, onFailure)

                    admobManager.mInterstitialAd?.interstitialAd?.show(activity)
                }
            }

            PROVIDER_YANDEX -> {
                yandexAdManager.showInterstitialAd(activity, AdManagerLambda5(2, onAdClosed), null)
            }

            PROVIDER_NONE -> {
                onAdClosed.invoke()
            }
        }
    }
}
