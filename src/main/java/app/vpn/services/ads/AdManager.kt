package app.vpn.services.ads

import android.content.Context
import android.widget.FrameLayout

import androidx.fragment.app.FragmentActivity

import app.vpn.data.local.SharedPreferences
import app.vpn.services.AnalyticsFirebase
import app.vpn.ui.splash.SplashFragmentLambda1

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

    // Premium users and the "none" provider ask for no ad: the callback runs at once
    fun loadInterstitialAd(onAdLoaded: () -> Unit) {
        if (sharedPreferences.premiumPurchased) {
            onAdLoaded.invoke()
            return
        }
        when (sharedPreferences.adsProvider) {
            PROVIDER_ADMOB -> admobManager.loadInterstitialAd(onAdLoaded)
            PROVIDER_YANDEX -> yandexAdManager.loadInterstitialAd(onAdLoaded)
            PROVIDER_NONE -> onAdLoaded.invoke()
        }
    }

    fun loadAndShowBannerAd(context: Context, container: FrameLayout) {
        if (sharedPreferences.premiumPurchased) {
            return
        }
        when (sharedPreferences.adsProvider) {
            // If AdMob has no banner, the Yandex banner is loaded instead
            PROVIDER_ADMOB -> admobManager.loadAndShowBannerAd(context, container, AdManagerLambda0(this, context, container, 0))
            PROVIDER_YANDEX -> yandexAdManager.loadAndShowBannerAd(context, container, null)
        }
    }

    fun loadAppOpenAd(activity: FragmentActivity, onDismissed: SplashFragmentLambda1) {
        if (sharedPreferences.premiumPurchased) {
            return
        }
        when (sharedPreferences.adsProvider) {
            // If AdMob has no app open ad, the Yandex one is loaded instead
            PROVIDER_ADMOB -> admobManager.loadAppOpenAd(activity, onDismissed, AdManagerLambda0(this, activity, onDismissed, 1))
            PROVIDER_YANDEX -> yandexAdManager.loadAppOpenAd(activity, onDismissed, null)
        }
    }
}
