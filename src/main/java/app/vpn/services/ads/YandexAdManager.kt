/*
 * Loads and shows Yandex interstitial, banner, rectangle banner and app open ads, keeping each
 * loaded ad in a field. Interstitials are loaded first and shown later, and showing clears
 * yInterstitialAd on dismissal or failure, so a further show needs a new load. The rectangle
 * banner likewise loads ahead and is placed only when rectangleBannerLoaded is true. Every failure
 * passes through reportFailure, which also writes it to the debug log.
 */
package app.vpn.services.ads

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.fragment.app.FragmentActivity

import app.start.vpn.russia.R
import app.vpn.data.local.SharedPreferences
import app.vpn.services.AnalyticsFirebase
import app.vpn.ui.splash.SplashFragmentLambda1

import com.yandex.mobile.ads.appopenad.AppOpenAd
import com.yandex.mobile.ads.appopenad.AppOpenAdEventListener
import com.yandex.mobile.ads.appopenad.AppOpenAdLoadListener
import com.yandex.mobile.ads.appopenad.AppOpenAdLoader
import com.yandex.mobile.ads.banner.BannerAdEventListener
import com.yandex.mobile.ads.banner.BannerAdSize
import com.yandex.mobile.ads.banner.BannerAdView
import com.yandex.mobile.ads.common.AdError
import com.yandex.mobile.ads.common.AdRequest
import com.yandex.mobile.ads.common.AdRequestConfiguration
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.interstitial.InterstitialAd
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener
import com.yandex.mobile.ads.interstitial.InterstitialAdLoadListener
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader

import javax.inject.Inject
import javax.inject.Singleton

import timber.log.Timber

/**
 * Yandex ads, the provider "yandex" and the fallback of AdMob. A failure goes to onFailure when
 * AdMob failed first (its message then carries both), else it is reported here.
 */
@Singleton
class YandexAdManager @Inject constructor(
    val context: Context,
    val prefs: SharedPreferences,
    val analyticsFirebase: AnalyticsFirebase,
) {
    /**
     * Set by a successful load and replaced by the next one; a failed load leaves an earlier ad in
     * place.
     */
    var yInterstitialAd: InterstitialAd? = null
    var yandexOpenAd: AppOpenAd? = null
    var bannerAdView: BannerAdView? = null
    var rectBannerAdView: BannerAdView? = null
    /**
     * Gates showRectangleBannerAd and stops repeat loads. It is true only after the current
     * rectangle banner has loaded.
     */
    var rectangleBannerLoaded = false

    // onAdLoaded runs once loading ends, loaded or not
    fun loadInterstitialAd(onAdLoaded: () -> Unit) {
        // Each call makes a new loader, so overlapping calls each load, and the last one to
        // succeed sets the field.
        val loader = InterstitialAdLoader(context)
        loader.setAdLoadListener(object : InterstitialAdLoadListener {
            override fun onAdLoaded(ad: InterstitialAd) {
                yInterstitialAd = ad
                onAdLoaded()
            }

            override fun onAdFailedToLoad(error: AdRequestError) {
                Timber.tag(TAG).d("Yandex Int load failed: ${error.description}")
                onAdLoaded()
            }
        })
        loader.loadAd(AdRequestConfiguration.Builder(context.getString(R.string.yandex_interstitial)).build())
    }

    // onClosed always runs, whether the ad was shown or not
    fun showInterstitialAd(activity: FragmentActivity, onClosed: () -> Unit, onFailure: ((String) -> Unit)?) {
        val ad = yInterstitialAd
        // With nothing loaded, the failure is reported and onClosed still runs, so the caller's
        // flow goes on.
        if (ad == null) {
            reportFailure(onFailure, "Yandex: Interstitial ad == null", "Yandex Int show failed: Interstitial ad == null")
            onClosed()
            return
        }
        ad.setAdEventListener(object : InterstitialAdEventListener {
            override fun onAdShown() {}

            override fun onAdFailedToShow(adError: AdError) {
                // Cleared on failure as on dismissal, so the same ad is not offered again.
                yInterstitialAd = null
                reportFailure(onFailure, "Yandex: ${adError.description}", "Yandex Int show failed: ${adError.description}")
                onClosed()
            }

            override fun onAdDismissed() {
                yInterstitialAd = null
                onClosed()
            }
        })
        ad.show(activity)
    }

    fun loadAndShowBannerAd(context: Context, container: FrameLayout, onFailure: ((String) -> Unit)?) {
        // Uses the context parameter, which shadows the injected one, for the view, the ad unit
        // and the size.
        val banner = BannerAdView(context)
        banner.setAdUnitId(context.getString(R.string.yandex_banner))
        // The container is made visible and given the banner only once a load succeeds, so a
        // failed load leaves it as it was.
        banner.setAdSize(BannerAdSize.fixedSize(context, 320, 50))
        banner.setBannerAdEventListener(object : BannerAdEventListener {
            override fun onAdLoaded() {
                container.visibility = View.VISIBLE
                container.addView(banner)
            }

            override fun onAdFailedToLoad(error: AdRequestError) {
                reportFailure(onFailure, "Yandex: ${error.description}", "Yandex Banner load failed:  ${error.description}")
            }
        })
        // Kept from the moment loading starts, so the field refers to this banner even if the load
        // later fails.
        bannerAdView = banner
        banner.loadAd(AdRequest.Builder().build())
    }

    fun loadRectangleBannerAd(context: Context, onFailure: ((String) -> Unit)?) {
        // Skipped for premium users and whenever a rectangle banner is already loaded, so a loaded
        // one is reused rather than replaced.
        if (prefs.premiumPurchased || rectangleBannerLoaded) {
            return
        }
        val banner = BannerAdView(context)
        banner.setAdUnitId(context.getString(R.string.yandex_rectangle_banner))
        banner.setAdSize(BannerAdSize.fixedSize(context, 300, 250))
        banner.setBannerAdEventListener(object : BannerAdEventListener {
            override fun onAdLoaded() {
                rectangleBannerLoaded = true
            }

            override fun onAdFailedToLoad(error: AdRequestError) {
                // Reset so that a later call tries again.
                rectangleBannerLoaded = false
                reportFailure(onFailure, "Yandex: ${error.description}", "Yandex Banner load failed:  ${error.description}")
            }
        })
        rectBannerAdView = banner
        banner.loadAd(AdRequest.Builder().build())
    }

    // Without a loaded rectangle banner the layout is left as it is
    fun showRectangleBannerAd(layout: FrameLayout) {
        // Before placing, the banner is detached from any earlier container, since a view that has
        // a parent cannot be added to another. The target is emptied first, so it holds only this
        // banner.
        val banner = rectBannerAdView
        // Both checks are needed: the view exists from the start of loading, but only a finished
        // load sets the flag.
        if (!rectangleBannerLoaded || banner == null) {
            return
        }
        (banner.parent as? ViewGroup)?.removeView(banner)
        layout.visibility = View.VISIBLE
        layout.removeAllViews()
        layout.addView(banner)
    }

    // The splash goes on once the ad shows, or once it cannot be had
    fun loadAppOpenAd(activity: FragmentActivity, onDismissed: SplashFragmentLambda1, onFailure: ((String) -> Unit)?) {
        val loader = AppOpenAdLoader(context)
        loader.setAdLoadListener(object : AppOpenAdLoadListener {
            override fun onAdLoaded(ad: AppOpenAd) {
                // A loaded app open ad is shown at once; the field holds it until it is dismissed
                // or fails to show.
                yandexOpenAd = ad
                ad.setAdEventListener(object : AppOpenAdEventListener {
                    override fun onAdShown() {
                        // Runs when the ad appears, not when it closes; onAdDismissed only clears
                        // the field.
                        onDismissed.invoke()
                    }

                    override fun onAdFailedToShow(adError: AdError) {
                        yandexOpenAd = null
                        reportFailure(onFailure, "Yandex: ${adError.description}", "Failed to show App Open: ${adError.description}")
                        // With onFailure set, only that handler is told and onDismissed is not
                        // called here. Without it, the splash is released here.
                        if (onFailure == null) {
                            onDismissed.invoke()
                        }
                    }

                    override fun onAdDismissed() {
                        yandexOpenAd = null
                    }
                })
                ad.show(activity)
            }

            override fun onAdFailedToLoad(error: AdRequestError) {
                reportFailure(onFailure, "Yandex: ${error.description}", "Failed to load App Open: ${error.description}")
                if (onFailure == null) {
                    onDismissed.invoke()
                }
            }
        })
        loader.loadAd(AdRequestConfiguration.Builder(context.getString(R.string.yandex_app_open)).build())
    }

    // With onFailure (AdMob failed first) the failure is reported there, else here
    private fun reportFailure(onFailure: ((String) -> Unit)?, failureMessage: String, logMessage: String) {
        // For example, a failureMessage of "Yandex: <description>" goes to the caller, while
        // logMessage is written to the debug log in both branches.
        if (onFailure != null) {
            onFailure.invoke(failureMessage)
        } else {
            analyticsFirebase.yandexShowFailure(logMessage)
        }
        Timber.tag(TAG).d(logMessage)
    }

    companion object {
        private const val TAG = "YandexAdManager"
    }
}
