/*
 * Drives the VPN home screen. It wires click and fragment-result listeners, observes VPN state,
 * the server list and release data from a MainViewModel, and starts and stops the connection
 * through MainActivity's launcher and ShadowSocksManager. Before a connection starts, startVPN
 * writes a free-time expiry, a connection start time and a profile id to DataStore.
 * calculatingConnectionTimer later counts down from that stored expiry, and stopVPN or onDestroy
 * cancels the countdown. When an interstitial ad is still needed, onResume holds the screen in the
 * connecting state until the ad loads.
 */
package app.vpn.ui.home

import android.annotation.SuppressLint
import android.content.Intent
import android.os.CountDownTimer
import android.view.View
import android.view.animation.AnimationUtils
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.edit
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.createViewModelLazy
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.start.vpn.russia.BuildConfig
import app.start.vpn.russia.R
import app.vpn.core.extentions.CommonExtKt.runAfter
import app.vpn.core.extentions.CommonExtKt.setGradientText
import app.vpn.data.local.SharedPreferences
import app.vpn.data.local.VPNState
import app.vpn.databinding.FragmentHomeBinding
import app.vpn.services.AnalyticsFirebase
import app.vpn.services.ShadowSocksManager
import app.vpn.services.ads.AdManager
import app.vpn.ui.MainActivity
import app.vpn.ui.MainViewModel
import coil.load
import coil.transform.CircleCropTransformation
import com.github.shadowsocks.database.PrivateDatabase
import com.github.shadowsocks.database.Profile
import com.github.shadowsocks.database.ProfileManager
import com.github.shadowsocks.preference.DataStore
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint
class HomeFragment : Hilt_HomeFragment<FragmentHomeBinding, HomeViewModel>() {

    @Inject
    lateinit var analyticsFirebase: AnalyticsFirebase

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    @Inject
    lateinit var vpnManager: ShadowSocksManager

    @Inject
    lateinit var adManager: AdManager

    /**
     * onResume sets this to true only after passing the interstitial check, either because the
     * user is premium, the provider is "none", or an interstitial is already available.
     */
    var isAdReady = false

    /**
     * LazyThreadSafetyMode.NONE resolves the owner once, without locking, on first access. The
     * store, extras and factory producers of viewModel all share this single result.
     */
    private val ownerLazy = lazy(LazyThreadSafetyMode.NONE) { HomeFragmentViewModelOwnerProducer(HomeFragmentOwnerProducer(this)).invoke() }

    val viewModel: HomeViewModel by createViewModelLazy(HomeViewModel::class, HomeFragmentViewModelStoreProducer(ownerLazy), HomeFragmentViewModelExtrasProducer(null, ownerLazy), HomeFragmentViewModelFactoryProducer(this, ownerLazy))

    /**
     * Unlike viewModel, these producers receive the fragment itself rather than ownerLazy.
     */
    val mainViewModel: MainViewModel by createViewModelLazy(MainViewModel::class, HomeFragmentActivityStoreProducer(this), HomeFragmentActivityExtrasProducer(null, this), HomeFragmentActivityFactoryProducer(this))

    override fun inflateViewBinding(): FragmentHomeBinding =
        FragmentHomeBinding.inflate(layoutInflater)

    /**
     * All seven click listeners share one listener class and are told apart only by the index
     * passed with each one.
     */
    override fun initListeners() {
        binding.apply {

            btnShare.setOnClickListener(HomeFragmentClickListener(this@HomeFragment, 0))

            ivServerState.setOnClickListener(HomeFragmentClickListener(this@HomeFragment, 1))

            cvServer.setOnClickListener(HomeFragmentClickListener(this@HomeFragment, 2))

            ibtnMenu.setOnClickListener(HomeFragmentClickListener(this@HomeFragment, 3))

            layoutPremium.setOnClickListener(HomeFragmentClickListener(this@HomeFragment, 4))

            cvPremiumBannerContainer.setOnClickListener(HomeFragmentClickListener(this@HomeFragment, 5))

            tvFreeTime.setOnClickListener(HomeFragmentClickListener(this@HomeFragment, 6))


            // Each result listener is keyed by its request string, so a result reaches this
            // fragment only when it is sent under that exact key.
            setFragmentResultListener("paywallServerRequest", HomeFragmentLambda10(this@HomeFragment, 0))

            setFragmentResultListener("serverListRequest", HomeFragmentLambda10(this@HomeFragment, 1))
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initSubscribers() {
        val homeBinding = binding
        // Every observer here is bound to viewLifecycleOwner, so callbacks stop once the
        // fragment's view is destroyed.
        mainViewModel.vpnState.observe(
            viewLifecycleOwner,
        ) { state ->
            HomeFragmentLambda0(this, 2).invoke(state)
        }

        mainViewModel.getServerList().observe(viewLifecycleOwner) { HomeFragmentLambda0(this, 0).invoke(it) }

        mainViewModel.lastRelease.observe(viewLifecycleOwner) {
            HomeFragmentLambda2(homeBinding, this).invoke(it)
        }
    }

    override fun initView() {
        binding.apply {
            setGradientText(tvPremium, R.color.orange, R.color.yellow)

            // The when over the Boolean is exhaustive: the premium label is shown only to users
            // who have not purchased premium.
            layoutPremium.visibility = when (sharedPreferences.premiumPurchased) {
                false -> {
                    View.VISIBLE
                }

                true -> {
                    View.GONE
                }
            }

            // Ads_banner_small
            context?.let { currentContext ->
                val adBannerContainer = adBannerContainer
                // The banner is requested only while the fragment has a context, which skips the
                // request when the fragment is detached.
                adManager.loadAndShowBannerAd(currentContext, adBannerContainer)
            }
        }
    }


    fun setStateConnecting() {
        binding.apply {
            ivServerState.setImageResource(R.drawable.ic_orange_loading_progress)
            // Disabling the button blocks taps while loading. The infinite rotation started below
            // is not stopped anywhere in this method.
            ivServerState.isEnabled = false
            ivServerState.alpha = 1f
            val rotateAnimation =
                AnimationUtils.loadAnimation(requireContext(), R.anim.rotate_animation_infinite)
            ivServerState.startAnimation(rotateAnimation)
            tvServerState.visibility = View.GONE
            ivCursor.visibility = View.GONE
            tvConnecting.visibility = View.VISIBLE
        }
    }

    fun startVPN() {

        // Returns silently without logging or connecting when there is no active server or the
        // host is not a MainActivity.
        val activeServer = mainViewModel.getActiveServer() ?: return
        val activity = requireActivity() as? MainActivity ?: return

        val bundle = AnalyticsFirebase.getBundle()
        bundle.putString("server", activeServer.id)
        analyticsFirebase.logEvent(bundle, "vpn_connect_start")
        Timber.tag("AnalyticsFirebase").d("vpnConnect: vpn_connect_start, $bundle")
        analyticsFirebase.amplitude.track(
            "vpn_connect_start",
            mutableMapOf("server" to activeServer.id)
        )

        val vpnConnect = activity.vpnConnect
        val prefs = vpnManager.prefs

        // The stored value is multiplied by 1000, so it is treated as seconds. For example, with
        // the default of 3600, connectionTTL becomes now + 3,600,000 ms. Premium users, and stored
        // values of 86401 or more, get a TTL of 0 instead.
        if (!prefs.premiumPurchased) {
            val connectionTimeUsed = prefs.sharedPreferences.getLong("ConnectionTimeFree", 3600L)
            if (connectionTimeUsed < 86401L) {
                val newConnectionTimeUsed =
                    System.currentTimeMillis() + (prefs.sharedPreferences.getLong("ConnectionTimeFree", 3600L) * 1000)
                DataStore.publicStore.putLong("connectionTTL", newConnectionTimeUsed)
            } else {
                DataStore.publicStore.putLong("connectionTTL", 0)
            }
        } else {
            DataStore.publicStore.putLong("connectionTTL", 0)
        }

        val connectedTime = System.currentTimeMillis()
        DataStore.publicStore.putLong("connectedTime", connectedTime)
        // A profile id is written only when the server has one. If ProfileManager does not know
        // that id, a new Profile is created: its id is reset to 0, it is given the next user order
        // (or 0), and its id is then replaced by the value returned from create.
        activeServer.profileId?.let { profileId ->
            // Fall back to a freshly stored profile when the id is unknown
            val profile = ProfileManager.getProfile(profileId) ?: Profile().apply {
                id = 0L
                userOrder = PrivateDatabase.profileDao.nextOrder() ?: 0L
                id = PrivateDatabase.profileDao.create(this)
            }
            DataStore.publicStore.putLong("profileId", profile.id)
        }

        // The connection is launched only after the TTL, connected time and profile id have been
        // written above.
        vpnConnect.launch(null)
    }

    fun stopVPN() {
        vpnManager.disconnect()
        // The reference is cleared after cancelling, so a later calculatingConnectionTimer starts
        // from a clean state.
        countdownTimer?.cancel()
        countdownTimer = null
        // The review prompt is scheduled 500 ms after disconnect, and only until the
        // ReviewDialogShown flag is stored as true.
        if (sharedPreferences.sharedPreferences.getBoolean("ReviewDialogShown", false).not()) {
            runAfter(500L, HomeFragmentLambda1(this, 2))
        }
    }


    fun calculatingConnectionTimer() {
        // The previous timer is cancelled first, so that only one countdown is active at a time.
        countdownTimer?.cancel()
        // What is left of the free time that startVPN stored as connectionTTL.
        countdownTimer = HomeFragmentCalculatingConnectionTimer(
            0, (DataStore.publicStore.getLong("connectionTTL") ?: 0L) - System.currentTimeMillis(), this
        ).start()
    }

    /**
     * This timer is shared by calculatingConnectionTimer, stopVPN and onDestroy, and each of them
     * cancels it before replacing or clearing it.
     */
    var countdownTimer: CountDownTimer? = null

    fun onReviewCallback(like: Boolean) {
        // Both review handlers forward their argument to a HomeFragmentCallback. The two calls
        // differ only in the method name, signature and final integer they pass.
        HomeFragmentCallback(1, this, HomeFragment::class.java, "onReviewCallback", "onReviewCallback(Z)V", 0, 0).invoke(like)
    }

    fun onNegativeReviewCallback(problem: String) {
        HomeFragmentCallback(1, this, HomeFragment::class.java, "onNegativeReviewCallback", "onNegativeReviewCallback(Ljava/lang/String;)V", 0, 2).invoke(problem)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here keeps the countdown from ticking on after the fragment is destroyed.
        countdownTimer?.cancel()
        countdownTimer = null
    }

    override fun onResume() {
        super.onResume()

        // Premium users, and users whose adsProvider is "none", skip the ad wait and go straight
        // to marking isAdReady.
        if (!sharedPreferences.premiumPurchased && sharedPreferences.adsProvider != "none") {

            // Each provider reports readiness in its own way: admob through a flag, yandex through
            // a non-null ad object. Any unrecognised provider counts as not ready.
            val interstitialAdReady = when (adManager.sharedPreferences.adsProvider) {
                "admob" -> adManager.admobManager.isInterstitialAdReady
                "none" -> true
                "yandex" -> adManager.yandexAdManager.yInterstitialAd != null
                else -> false
            }

            // While the ad loads, the screen shows the connecting state. The return skips
            // isAdReady and the state re-post, leaving those to the onAdLoaded callback.
            if (!interstitialAdReady) {
                setStateConnecting()
                val onAdLoaded = HomeFragmentLambda1(this, 0)
                when (adManager.sharedPreferences.adsProvider) {
                    "admob" -> {
                        // On the admob path, a Yandex interstitial is also requested, with an
                        // empty callback.
                        adManager.admobManager.loadInterstitialAd(onAdLoaded)
                        // Preload a Yandex interstitial as well
                        adManager.yandexAdManager.loadInterstitialAd {}
                    }

                    "none" -> onAdLoaded()

                    "yandex" -> adManager.yandexAdManager.loadInterstitialAd(onAdLoaded)
                }
                return
            }
        }

        isAdReady = true
        // Posting the current state again makes the vpnState observers re-render the UI, replacing
        // the connecting state shown during an ad wait.
        mainViewModel.vpnState.value?.let { mainViewModel._vpnState.postValue(it) }
    }
}
