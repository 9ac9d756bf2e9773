/*
 * Runs one of three HomeFragment callbacks, chosen by classId. Case 0 attaches the active-server
 * observer and then rewrites every stored profile with the saved per-app proxy settings. Case 1
 * puts a rectangle banner into the FrameLayout it receives. The default case observes VPNState: on
 * Connected it loads a banner. Once fragment.isAdReady is true, it also redraws the connect
 * button, status texts and free-time timer.
 */
package app.vpn.ui.home

import android.database.sqlite.SQLiteCantOpenDatabaseException
import android.view.ViewGroup
import android.widget.FrameLayout
import app.start.vpn.russia.R
import app.vpn.data.local.VPNState
import app.vpn.databinding.FragmentHomeBinding
import app.vpn.services.ads.AdManagerLambda8
import com.github.shadowsocks.database.PrivateDatabase
import com.github.shadowsocks.database.Profile
import com.github.shadowsocks.preference.DataStore
import com.github.shadowsocks.utils.DirectBoot
import java.io.IOException
import java.sql.SQLException
import timber.log.Timber

// Single-argument callbacks of HomeFragment; classId selects which one runs.
class HomeFragmentLambda0(val fragment: HomeFragment, val classId: Int) : Function1<Any?, Unit> {

    /**
     * The type of value depends on classId: any object for 0 (it is only logged), a FrameLayout
     * for 1 and a VPNState? otherwise. A value of the wrong type throws ClassCastException.
     */
    override fun invoke(value: Any?) {
        when (classId) {
            0 -> {
                Timber.tag("ACME_SS_SERVER_LIST").d(value.toString())
                // _binding must be non-null here. Invoking this after the view is destroyed throws
                // NullPointerException.
                val binding = fragment._binding!! as FragmentHomeBinding
                val lambda = HomeFragmentLambda2(fragment, binding)
                // Each run registers another observer on the returned LiveData, bound to the view
                // lifecycle. The (fragment, binding) constructor of HomeFragmentLambda2 selects
                // its active-server display branch.
                fragment.mainViewModel.setActiveServer().observe(fragment.viewLifecycleOwner) { lambda.invoke(it) }
                var profiles: List<Profile>? = null
                try {
                    // If the database cannot be opened, the error is rethrown wrapped in
                    // IOException. Other SQL errors are only logged and leave profiles null, so no
                    // profile is touched.
                    profiles = PrivateDatabase.profileDao.listAll()
                } catch (e: SQLiteCantOpenDatabaseException) {
                    throw IOException(e)
                } catch (e: SQLException) {
                    Timber.w(e)
                } catch (e: android.database.SQLException) {
                    Timber.w(e)
                }
                // An empty list updates no profiles but still reaches the DirectBoot refresh.
                if (profiles != null) {
                    // This string is read once for all profiles, and a missing key becomes an
                    // empty string. The bypass flag is re-read for each profile and defaults to
                    // false.
                    val string = DataStore.privateStore.getString("Proxyed") ?: ""
                    for (profile in profiles) {
                        profile.individual = string
                        profile.bypass = DataStore.privateStore.getBoolean("isBypassApps") ?: false
                        // check throws IllegalStateException unless exactly one row changed. That
                        // stops the loop and skips the DirectBoot refresh.
                        check(PrivateDatabase.profileDao.update(profile) == 1)
                    }
                    // Runs only after all profiles were saved, so the direct-boot copy sees the
                    // final settings.
                    if (DataStore.directBootAware) {
                        DirectBoot.update()
                    }
                }
            }
            1 -> {
                val layout = value as FrameLayout
                val adManager = fragment.adManager
                val sharedPreferences = adManager.sharedPreferences
                // No banner is shown while the app-open-ad flag is true; the flag defaults to
                // false.
                if (!sharedPreferences.sharedPreferences.getBoolean("appOpenAdEnabled", false)) {
                    val adsProvider = sharedPreferences.adsProvider
                    val yandexAdManager = adManager.yandexAdManager
                    // A provider other than "admob" or "yandex" leaves the layout untouched.
                    if (adsProvider == "admob") {
                        val admobManager = adManager.admobManager
                        // Premium users get no banner under AdMob, but the Yandex branch below
                        // does not check premium.
                        if (!admobManager.prefs.premiumPurchased) {
                            val rectangleBannerLoaded = admobManager.rectangleBannerLoaded
                            if (rectangleBannerLoaded) {
                                // 0 is View.VISIBLE.
                                layout.visibility = 0
                                layout.removeAllViews()
                                (admobManager.rectangleBanner?.parent as? ViewGroup)?.removeView(admobManager.rectangleBanner)
                                layout.addView(admobManager.rectangleBanner)
                            } else {
                                Timber.tag("AdmobManager").d("showRectangleBannerAd: rectangleBannerLoaded $rectangleBannerLoaded")
                                Timber.tag("AdmobManager").d("showRectangleBannerAd: onFailure")
                                // If the AdMob banner is not loaded yet, the Yandex banner is
                                // shown in the same layout.
                                yandexAdManager.showRectangleBannerAd(layout)
                            }
                        }
                    } else if (adsProvider == "yandex") {
                        yandexAdManager.showRectangleBannerAd(layout)
                    }
                }
            }
            else -> {
                // A null state skips the banner load. If ads are ready, it falls through to the
                // logging else branch.
                val state = value as VPNState?
                if (state == VPNState.Connected) {
                    val context = fragment.context
                    // A null context means the fragment is detached, so no banner is requested.
                    if (context != null) {
                        val adManager = fragment.adManager
                        val sharedPreferences = adManager.sharedPreferences
                        if (!sharedPreferences.sharedPreferences.getBoolean("appOpenAdEnabled", false)) {
                            val adsProvider = sharedPreferences.adsProvider
                            if (adsProvider == "admob") {
                                adManager.admobManager.loadRectangleBannerAd(AdManagerLambda8(0, adManager, context))
                            } else if (adsProvider == "yandex") {
                                adManager.yandexAdManager.loadRectangleBannerAd(context, null)
                            }
                        }
                    }
                }
                // UI updates wait for isAdReady. HomeFragmentLambda1 case 0 sets it and reposts
                // vpnState, so this branch runs again with the current state.
                val isAdReady = fragment.isAdReady
                if (isAdReady) {
                    Timber.tag("HomeFragment").d("vpnStatusObserver $state $isAdReady")
                    when (state) {
                        VPNState.Connected -> {
                            val binding = fragment._binding!! as FragmentHomeBinding
                            binding.ivServerState.setImageResource(R.drawable.ic_green_ring)
                            binding.ivServerState.clearAnimation()
                            binding.ivServerState.isEnabled = true
                            binding.tvServerState.visibility = 0
                            binding.tvServerState.text = fragment.getString(R.string.stop)
                            binding.tvServerState.setTextColor(fragment.requireContext().getColor(R.color.green))
                            // 8 is View.GONE.
                            binding.ivCursor.visibility = 8
                            binding.ivServerState.alpha = 1.0f
                            binding.tvConnecting.visibility = 8
                            binding.tvTimer.visibility = 0
                            binding.tvStatus.text = fragment.getString(R.string.connected)
                            // tvStatus is visible for premium users, or when ConnectionTimeFree is
                            // exactly 86401. Example: a non-premium user with the default 3600
                            // gets it hidden.
                            binding.tvStatus.visibility = if (!fragment.sharedPreferences.premiumPurchased &&
                                fragment.sharedPreferences.sharedPreferences.getLong("ConnectionTimeFree", 3600L) != 86401L
                            ) 8 else 0
                            // This condition differs from the one above. A non-premium user below
                            // 86401 (e.g. 3600) gets the countdown started and shown. At 86401 or
                            // above, or with premium, the timer is hidden. So a non-premium value
                            // above 86401 hides both the status and the timer.
                            if (!fragment.sharedPreferences.premiumPurchased &&
                                fragment.sharedPreferences.sharedPreferences.getLong("ConnectionTimeFree", 3600L) < 86401L
                            ) {
                                fragment.calculatingConnectionTimer()
                                binding.tvFreeTime.visibility = 0
                                binding.tvTimer.visibility = 0
                            } else {
                                binding.tvFreeTime.visibility = 8
                                binding.tvTimer.visibility = 8
                            }
                        }
                        // The Connecting layout lives in the fragment.
                        VPNState.Connecting -> fragment.setStateConnecting()
                        VPNState.Disconnected -> {
                            val binding = fragment._binding!! as FragmentHomeBinding
                            binding.ivServerState.setImageResource(R.drawable.ic_white_ring)
                            binding.ivServerState.clearAnimation()
                            binding.ivServerState.isEnabled = true
                            binding.tvServerState.setTextColor(fragment.requireContext().getColor(R.color.white))
                            binding.tvServerState.text = fragment.getString(R.string.start)
                            binding.tvFreeTime.visibility = 8
                            binding.tvTimer.visibility = 8
                            binding.tvConnecting.visibility = 8
                            binding.tvStatus.visibility = 0
                            binding.tvStatus.text = fragment.getString(R.string.not_connected)
                            binding.ivServerState.alpha = 1.0f
                            binding.ivCursor.visibility = 0
                            binding.tvServerState.visibility = 0
                            // Clearing the timer lets the next Connected start a fresh countdown;
                            // a null timer makes this a no-op.
                            fragment.countdownTimer?.cancel()
                            fragment.countdownTimer = null
                        }
                        else -> Timber.tag("HomeFragment").d("vpnStatus: else $state")
                    }
                }
            }
        }
    }
}
