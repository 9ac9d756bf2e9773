package app.vpn.services.ads

import android.content.Context
import android.widget.FrameLayout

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
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

import java.util.Date

import javax.inject.Inject
import javax.inject.Singleton

import kotlin.jvm.internal.Ref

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
                    rectangleBannerLoaded = true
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

    // onAdLoaded runs once loading ends, loaded or not, or when the timer gives up first
    fun loadInterstitialAd(onAdLoaded: () -> Unit) {
        val loadTimeIsUp = Ref.BooleanRef()
        interstitialAdLoadTimer = AdmobManagerLoadInterstitialAd2(loadTimeIsUp, onAdLoaded)
        interstitialAdLoadTimer?.start()
        InterstitialAd.load(
            context,
            context.getString(R.string.admob_interstitial),
            AdRequest.Builder().build(),
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    interstitialAdLoadTimer?.cancel()
                    mInterstitialAd = MyInterstitialAd(interstitialAd, Date().time)
                    if (!loadTimeIsUp.element) {
                        onAdLoaded()
                    }
                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    interstitialAdLoadTimer?.cancel()
                    Timber.tag(TAG).d("Failed to load Int: ${adError.message}")
                    if (!loadTimeIsUp.element) {
                        onAdLoaded()
                    }
                }
            })
    }

    fun loadAndShowBannerAd(context: Context, container: FrameLayout, onFailure: AdManagerLambda0) {
        val banner = AdView(context)
        banner.setAdSize(AdSize.BANNER)
        banner.setAdUnitId(context.getString(R.string.admob_banner))
        banner.setAdListener(AdmobManagerLoadAndShowBannerAd1(onFailure, container, banner))
        banner.loadAd(AdRequest.Builder().build())
    }

    // The app open ad is shown as soon as it loads, unless the timer has given up on it
    fun loadAppOpenAd(activity: FragmentActivity, onDismissed: SplashFragmentLambda1, onFailure: AdManagerLambda0) {
        val loadTimeIsUp = Ref.BooleanRef()
        appOpenAdLoadTimer = AdmobManagerLoadAppOpenAd2(this, loadTimeIsUp, onFailure)
        appOpenAdLoadTimer?.start()
        AppOpenAd.load(
            context,
            context.getString(R.string.admob_app_open),
            AdRequest.Builder().build(),
            object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(ad: AppOpenAd) {
                    appOpenAdLoadTimer?.cancel()
                    if (!loadTimeIsUp.element) {
                        appOpenAd = ad
                        showAppOpenAd(activity, onDismissed)
                    }
                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    appOpenAdLoadTimer?.cancel()
                    if (!loadTimeIsUp.element) {
                        onFailure.invoke("Failed to load App Open: ${adError.message} and ")
                    }
                }
            })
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
                appOpenAd = null
                lambda.invoke()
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
