/*
 * Drives the app's singleton AdManager under Robolectric with a Timber tree planted for each test.
 * The tree's tagged lines show which ad network was asked and what failed. prefs() writes the
 * three preference keys that pick the provider. Each test then checks that the load, show and
 * banner calls run their callbacks exactly once, whether ads are off, the user is premium, or
 * AdMob and then Yandex both fail.
 */
package app.vpn.services.ads

import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.vpn.App
import app.vpn.`DaggerApp_HiltComponents_SingletonC$SingletonCImpl`
import dagger.hilt.android.internal.managers.FragmentComponentManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import timber.log.Timber

/** Ads through the app's own AdManager: the provider rule and the AdMob -> Yandex -> callback fall-back. */
@RunWith(RobolectricTestRunner::class)
class AdManagerTest {
    /**
     * Each entry is stored as "tag: message", so adLogs() and the assertions can match on the tag
     * prefix.
     */
    private val logs = mutableListOf<String>()
    private val tree = object : Timber.Tree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            logs += "$tag: $message"
        }
    }
    private lateinit var activity: FragmentActivity
    private lateinit var adManager: AdManager

    @Before
    fun start() {
        // Planted before each test and uprooted in stop(), so trees do not pile up in Timber's
        // shared forest across tests.
        Timber.plant(tree)
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val app = RuntimeEnvironment.getApplication() as App
        val singleton = app.generatedComponent() as `DaggerApp_HiltComponents_SingletonC$SingletonCImpl`
        // The same AdManager object the app injects; the cast gives access to admobManager and
        // sharedPreferences.
        adManager = singleton.provideAdManagerProvider.get() as AdManager
    }

    @After
    fun stop() = Timber.uproot(tree)

    private fun prefs(adsEnabled: Boolean, provider: String, premium: Boolean) {
        // apply() updates the in-memory preferences at once, so the next read by AdManager sees
        // the new values.
        adManager.sharedPreferences.sharedPreferences.edit()
            .putBoolean("AdsEnabled", adsEnabled).putString("adsProvider", provider)
            .putBoolean("PremiumUnlocked", premium).apply()
    }

    private fun adLogs() = logs.filter { it.startsWith("AdmobManager") || it.startsWith("YandexAdManager") || it.startsWith("AnalyticsFirebase") }

    /**
     * Shared check for the cases with no ads. Both callbacks must have run once by the time the
     * calls return, no load timer is started, the banner container stays GONE and nothing
     * ad-related is logged.
     */
    private fun assertNoAdAskedAndCallbackAtOnce() {
        var loaded = 0
        var closed = 0
        adManager.loadInterstitialAd { loaded++ }
        adManager.showInterstitialAd(activity) { closed++ }
        val container = FrameLayout(activity).apply { visibility = View.GONE }
        adManager.loadAndShowBannerAd(FragmentComponentManager.createContextWrapper(activity, Fragment()), container)
        assertEquals(1, loaded)
        assertEquals(1, closed)
        assertNull(adManager.admobManager.interstitialAdLoadTimer)
        assertEquals(View.GONE, container.visibility)
        assertEquals(emptyList<String>(), adLogs())
    }

    @Test
    fun providerNoneAsksForNoAd() {
        // With AdsEnabled false, the stored "admob" is read back as provider "none", which the
        // next line checks.
        prefs(adsEnabled = false, provider = "admob", premium = false)
        assertEquals("none", adManager.sharedPreferences.adsProvider)
        assertNoAdAskedAndCallbackAtOnce()
    }

    @Test
    fun premiumUserLoadsNoAd() {
        // Premium with provider "none" goes through the full no-ad check. Premium with "admob"
        // then shows that the premium flag alone skips the interstitial load.
        prefs(adsEnabled = true, provider = "none", premium = true)
        assertNoAdAskedAndCallbackAtOnce()
        prefs(adsEnabled = true, provider = "admob", premium = true)
        var loaded = 0
        adManager.loadInterstitialAd { loaded++ }
        assertEquals(1, loaded)
        assertNull(adManager.admobManager.interstitialAdLoadTimer)
        assertEquals(emptyList<String>(), adLogs())
    }

    @Test
    fun admobFailsThenYandexFailsThenFailureLoggedAndCallbackRuns() {
        // The AdMob load is expected to fail and log it, keep no ad, and still run the callback
        // once.
        prefs(adsEnabled = true, provider = "admob", premium = false)
        var loaded = 0
        adManager.loadInterstitialAd { loaded++ }
        assertEquals(1, loaded)
        assertNull(adManager.admobManager.mInterstitialAd)
        assertTrue(logs.toString(), logs.any { it.startsWith("AdmobManager: Failed to load Int") })

        var closed = 0
        // Showing with no loaded ad falls back to Yandex, which has none either. One analytics
        // line carries both failure texts, and the close callback still runs once.
        adManager.showInterstitialAd(activity) { closed++ }
        assertEquals(1, closed)
        assertTrue(logs.toString(), logs.any {
            it.startsWith("AnalyticsFirebase: admobShowFailure") &&
                it.contains("Failed to show Int: Interstitial ad == null") && it.contains("Yandex: Interstitial ad == null")
        })

        val container = FrameLayout(activity).apply { visibility = View.GONE }
        // The banner takes the same fall-back: the container stays hidden and empty, and the
        // failure line names both the banner load and Yandex.
        adManager.loadAndShowBannerAd(FragmentComponentManager.createContextWrapper(activity, Fragment()), container)
        assertEquals(View.GONE, container.visibility)
        assertEquals(0, container.childCount)
        assertTrue(logs.toString(), logs.any {
            it.startsWith("AnalyticsFirebase: admobShowFailure") && it.contains("Failed to load Banner:") && it.contains("Yandex:")
        })
    }

    @Test
    fun yandexProviderFailureLoggedAndCallbackRuns() {
        // With provider "yandex", the failure is logged under a Yandex-named event instead of the
        // AdMob one.
        prefs(adsEnabled = true, provider = "yandex", premium = false)
        var closed = 0
        adManager.showInterstitialAd(activity) { closed++ }
        assertEquals(1, closed)
        assertTrue(logs.toString(), logs.any { it.startsWith("AnalyticsFirebase: yandexShowFailure") })
    }
}
