package app.vpn.services.ads

import android.content.Context

import androidx.fragment.app.FragmentActivity

import app.start.vpn.russia.R
import app.vpn.data.local.SharedPreferences
import app.vpn.services.AnalyticsFirebase
import app.vpn.ui.splash.SplashFragmentLambda1

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd

import java.util.Date

import javax.inject.Inject
import javax.inject.Singleton

import timber.log.Timber

@Singleton
class AdmobManager @Inject constructor(
    val context: Context,
    val prefs: SharedPreferences,
    val analyticsFirebase: AnalyticsFirebase,
) {
    class MyInterstitialAd(
        val interstitialAd: InterstitialAd,
        val loadTime: Long,
    )

    var appOpenAd: AppOpenAd? = null
    var rectangleBanner: AdView? = null
    var rectangleBannerLoaded = false
    var mInterstitialAd: MyInterstitialAd? = null
    var interstitialAdLoadTimer: AdmobManagerLoadInterstitialAd2? = null
    var appOpenAdLoadTimer: AdmobManagerLoadAppOpenAd2? = null

    // A loaded interstitial is considered usable for 15 minutes
    val isInterstitialAdReady: Boolean
        get() {
            mInterstitialAd?.let {
                Timber.tag(TAG)
                    .d("Load time " + ((Date().time - it.loadTime) / 1000) + " seconds")
            }
            return mInterstitialAd?.let {
                (Date().time - it.loadTime) < 900000L
            } ?: false
        }

    fun loadRectangleBannerAd(
        onFailure: (String) -> Unit,
    ) {
        Timber.tag(TAG).d("loadRectangleBannerAd: rectangleBanner?.isLoading: ${rectangleBanner?.isLoading}")
        if (!prefs.premiumPurchased && !rectangleBannerLoaded) {
            if (rectangleBanner?.isLoading == true) {
                return
            }
            val banner = AdView(context)
            banner.setAdSize(AdSize.MEDIUM_RECTANGLE)
            banner.setAdUnitId(banner.context.getString(R.string.admob_rectangle_banner))
            rectangleBanner = banner

            rectangleBanner?.setAdListener(object : AdListener() {
                override fun onAdLoaded() {
                    rectangleBanner?.setAdListener(object : AdListener() {
                        override fun onAdLoaded() {
                            Timber.tag(TAG).d("rectangleBanner impression onAdLoaded ")
                            rectangleBannerLoaded = true
                        }
                    })
                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    onFailure("Failed to load rectangle Banner: ${adError.code}")
                }
            })

            Timber.tag(TAG).d("loadRectangleBannerAd: Start")
            rectangleBanner?.loadAd(AdRequest.Builder().build())
        }
    }

    fun showAppOpenAd(activity: FragmentActivity, lambda: SplashFragmentLambda1) {
        if (appOpenAd == null) {
            Timber.tag(TAG).d("showAppOpenAd: appOpenAd is null")
            return
        }

        appOpenAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                Timber.tag(TAG).d("Ad was dismissed.")
                // Don't forget to set the ad reference to null so you
                // don't show the ad a second time.
                appOpenAd = null
                lambda.invoke()
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                Timber.tag(TAG)
                    .d("App Open: Ad failed to show fullscreen content. ${adError.message}")
            }

            override fun onAdShowedFullScreenContent() {}
        }

        appOpenAd?.show(activity)
        Timber.tag(TAG).d("googleAppOpenAd show")
    }

    companion object {
        private const val TAG = "AdmobManager"
    }
}
