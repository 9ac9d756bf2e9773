package app.vpn.ui.home

import android.annotation.SuppressLint
import android.content.Intent
import android.os.CountDownTimer
import android.view.View
import android.view.animation.AnimationUtils
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.edit
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.start.vpn.russia.BuildConfig
import app.start.vpn.russia.R
import app.vpn.core.extentions.runAfter
import app.vpn.core.extentions.setGradientText
import app.vpn.core.extentions.showMessage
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
class HomeFragment : BaseFragment<FragmentHomeBinding, HomeViewModel>() {

    @Inject
    lateinit var analyticsFirebase: AnalyticsFirebase

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    @Inject
    lateinit var vpnManager: ShadowSocksManager

    @Inject
    lateinit var adManager: AdManager

    private var isAdReady = false

    override val viewModel: HomeViewModel by viewModels()

    private val mainViewModel: MainViewModel by activityViewModels()

    override fun inflateViewBinding(): FragmentHomeBinding =
        FragmentHomeBinding.inflate(layoutInflater)

    override fun initListeners() {
        binding.apply {

            btnShare.setOnClickListener {
                val shareIntent = Intent(Intent.ACTION_SEND).apply {
                    type = "text/plain"

                    val textMessage = getString(R.string.string_share_link)
                    putExtra(
                        Intent.EXTRA_TEXT,
                        textMessage
                    )
                }

                startActivity(
                    Intent.createChooser(
                        shareIntent,
                        getString(R.string.title_share_app_link_via)
                    )
                )
            }

            ivServerState.setOnClickListener {

                // Taps before onResume has found or loaded an interstitial do nothing.
                if (!isAdReady) {
                    return@setOnClickListener
                }

                if (!sharedPreferences.isAdsResume) {
                    showLoading()
                    return@setOnClickListener
                }


                // From the sixth disconnect on, non-premium users get the premium reminder instead
                // of a connect or disconnect.
                if (sharedPreferences.counterDisconnects > 5 && !sharedPreferences.premiumPurchased) {
                    showAdsManager(
                        "vpnState", getString(R.string.vpn_state_reminder_permium),
                        getString(R.string.vpn_state_message_permium),
                        "ImageButtonStart"
                    )
                } else {
                    setGradientText(binding.tvPremium, R.color.orange, R.color.yellow)

                    // With no active server, the user is sent to pick one before any connect.
                    if (mainViewModel.activeServer == null) {
                        requireActivity().showMessage(message = getString(R.string.server_is_not_active))
                        findNavController().navigate(HomeFragmentDirections.actionHomeFragmentToAllServerListFragment())
                        return@setOnClickListener
                    }

                    // A tap while connecting only shows a message, a tap while idle starts a
                    // connect, and a tap in any other state disconnects.
                    when (mainViewModel.vpnState.value) {
                        VPNState.CONNECTING -> {
                            requireActivity().showMessage(message = getString(R.string.the_vpn_connection_established))
                        }

                        VPNState.IDLE -> {
                            requestNotice()
                        }

                        else -> stopVPN()
                    }
                }
            }

            cvServer.setOnClickListener {
                if (mainViewModel.serverList.value.isNullOrEmpty().not()) {
                    findNavController().navigate(HomeFragmentDirections.actionHomeFragmentToAllServerListFragment())
                } else {
                    messageSnackbar(getString(R.string.connection_error))
                }
            }

            ibtnMenu.setOnClickListener { (requireActivity() as MainActivity).openDrawerMenu() }

            layoutPremium.setOnClickListener { navigateToPremium() }

            cvPremiumBannerContainer.setOnClickListener { navigateToPremium() }

            tvFreeTime.setOnClickListener { navigateToPremium() }


            setFragmentResultListener("paywallServerRequest") { _, bundle ->
                val ss = PrivateDatabase.profileDao.getById(bundle.getLong("profileId"))
                // A paywall result starts the VPN only when that profile exists and has bypass
                // set.
                if (ss?.bypass == true) startVPN()
            }

            setFragmentResultListener("serverListRequest") { _, bundle ->
                mainViewModel.selectServer(bundle.getString("serverId"))
                // Picking a server reconnects only when the VPN is not idle.
                if (mainViewModel.vpnState.value != VPNState.IDLE) {
                    requestNotice()
                }
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initSubscribers() {
        val homeBinding = binding
        mainViewModel.vpnState.observe(
            viewLifecycleOwner,
        ) { state ->
            when (state) {
                VPNState.IDLE -> {
                    binding.tvTimer.visibility = View.GONE
                    binding.tvConnecting.visibility = View.GONE
                    binding.ivCursor.visibility = View.VISIBLE
                    binding.tvServerState.visibility = View.VISIBLE
                    binding.tvServerState.setText(R.string.connect)
                    binding.ivServerState.setImageResource(R.drawable.ic_blue_circle)
                    binding.ivCursor.apply {
                        setImageResource(R.drawable.ic_cursor_down)
                        // Reassigning layoutParams is what makes the new bottom constraint take
                        // effect.
                        val layoutParams = layoutParams as ConstraintLayout.LayoutParams
                        layoutParams.bottomToBottom = R.id.ivServerState
                        this@apply.layoutParams = layoutParams
                    }
                    // Going idle cancels the free-time timer and drops it, so the next connect
                    // starts a new one.
                    countdownTimer?.cancel()
                    countdownTimer = null

                }

                VPNState.CONNECTING -> {
                    binding.ivServerState.setImageResource(R.drawable.ic_orange_loading_progress)
                    binding.ivServerState.isEnabled = false
                    binding.ivServerState.alpha = 1f
                    val rotateAnimation =
                        AnimationUtils.loadAnimation(
                            requireContext(),
                            R.anim.rotate_animation_infinite
                        )
                    binding.ivServerState.startAnimation(rotateAnimation)
                    binding.ivCursor.visibility = View.GONE
                    binding.tvServerState.visibility = View.GONE
                    binding.tvConnecting.visibility = View.VISIBLE
                    binding.tvTimer.visibility = View.GONE
                }

                VPNState.CONNECTED -> {
                    // Non-premium users get a fresh one-hour timer, and the old one is cancelled
                    // so two never tick at once. Premium users only restart a timer that already
                    // exists, which may be none.
                    if (!sharedPreferences.premiumPurchased) {
                        countdownTimer?.cancel()
                        countdownTimer = calculatingConnectionTimer(
                            timerDureraction = SharedPreferences.ONE_HOUR
                        )
                    }
                    countdownTimer?.start()
                    binding.ivServerState.clearAnimation()
                    binding.ivServerState.setImageResource(R.drawable.ic_green_circle)

                    binding.ivCursor.apply {
                        setImageResource(R.drawable.ic_check_mark)
                        visibility = View.VISIBLE
                        val layoutParams = layoutParams as ConstraintLayout.LayoutParams
                        layoutParams.bottomToBottom = R.id.ivServerState
                        this@apply.layoutParams = layoutParams
                    }

                    binding.tvConnecting.visibility = View.GONE

                    binding.tvServerState.apply {
                        setText(R.string.disconnect)
                        visibility = View.VISIBLE
                    }
                }

                else -> {}
            }
        }

        mainViewModel.lastRelease.observe(viewLifecycleOwner) {
            homeBinding.apply {
                tvCountryName.text = it?.citi
                val imageUrl = it?.imageCountry
                if (imageUrl != null) {
                    // Использование Coil для загрузки изображения
                    sivFlag.load(imageUrl) {

                        transformations(
                            CircleCropTransformation()
                        )


                        placeholder(R.drawable.image_premium_server)  // изображение при загрузке
                        error(R.drawable.image_premium_server)  // изображение при ошибке
                    }

                }
                tvIPAddress.text = it?.ipaddress
                // With a null release, the load shows "null%".
                if (it != null && it.grade == 404) {
                    tvLoad.text = "100%"
                } else {
                    tvLoad.text = "${it?.loadServer}%"
                }
            }
        }
    }

    override fun initView() {
        binding.apply {
            setGradientText(tvPremium, R.color.orange, R.color.yellow)

            // Premium users never see the upsell row.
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
                adManager.loadAndShowBannerAd(currentContext, adBannerContainer)
            }
        }
    }

    private fun navigateToPremium() {
        ((requireActivity() as MainActivity)).navigateToPremium()
    }


    private fun requestNotice() {
        // The used-time counter is reset on every request, even when isAdsResume is false and no
        // connect follows.
        sharedPreferences.resetConnectionTimeUsed()
        Timber.d("connectionTimeUsedReset: ${sharedPreferences.getConnectionTimeUsed()}")
        if (sharedPreferences.isAdsResume) {
            showLoading()
        }
    }

    private fun showLoading() {

        // Debug builds record the click time and connect without any ad.
        if (BuildConfig.DEBUG) {
            val clickTime = System.currentTimeMillis()
            sharedPreferences.sharedPreferences.edit {
                putLong("vpnClickTime", clickTime)
            }
            startVPN()
            return
        }

        // The interstitial is used only once lastReleaseCounter is above 3. The connecting look is
        // shown first, and startVPN runs only from the ad-loaded callback.
        if (sharedPreferences.lastReleaseCounter > 3) {
            setStateConnecting()
            adManager.loadInterstitialAd(
                onAdLoaded = { startVPN() }
            )
        } else {
            startVPN()
        }
    }

    fun setStateConnecting() {
        binding.apply {
            ivServerState.setImageResource(R.drawable.ic_orange_loading_progress)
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

        // Returns without logging or connecting when there is no active server or the host is not
        // MainActivity.
        val activeServer = mainViewModel.activeServer ?: return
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

        // Premium users and free time above one day both store a connectionTTL of 0.
        if (!prefs.premiumPurchased) {
            val connectionTimeUsed = prefs.sharedPreferences.getLong("ConnectionTimeFree", 3600L)
            // The stored free time is in seconds and is allowed up to one day (86400). For
            // example, the default 3600 gives a TTL of now + 3,600,000 ms; 86401 or more stores 0,
            // the same value the premium branch stores.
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
        activeServer.profileId?.let { profileId ->
            // Fall back to a freshly stored profile when the id is unknown
            val profile = ProfileManager.getProfile(profileId) ?: Profile().apply {
                // The id is zeroed before create, then replaced by the id that create returns.
                // userOrder falls back to 0 when nextOrder gives null.
                id = 0L
                userOrder = PrivateDatabase.profileDao.nextOrder() ?: 0L
                id = PrivateDatabase.profileDao.create(this)
            }
            DataStore.publicStore.putLong("profileId", profile.id)
        }

        // connectionTTL, connectedTime and profileId are all written before the launch.
        vpnConnect.launch(null)
    }

    fun stopVPN() {
        vpnManager.disconnect()
        countdownTimer?.cancel()
        countdownTimer = null
        // The review dialog is offered only until the ReviewDialogShown flag is set. The 500 ms
        // delay lets the disconnect go ahead first.
        if (sharedPreferences.sharedPreferences.getBoolean("ReviewDialogShown", false).not()) {
            runAfter(500L) { showReviewDialog() }
        }
    }


    private fun calculatingConnectionTimer(timerDureraction: Long) =
        object : CountDownTimer(timerDureraction, TimeUnit.SECONDS.toMillis(1)) {
            override fun onTick(millisUntilFinished: Long) {
                sharedPreferences.saveConnectionTimeUsed(millisUntilFinished)
                // Fires in the last 10 seconds. showLimitedTimeDialog sets alertFreeTime, so this
                // happens once until that flag is cleared.
                if (millisUntilFinished <= 10000 && sharedPreferences.getBoolean("alertFreeTime").not()) {
                    val freeTimePreviewStartTime = requireArguments()
                        .getString(SharedPreferences.FREE_TIME_PREVIEW_START_TIME_ARG)
                    // The analytics event is sent only when the argument is missing or empty.
                    if ((freeTimePreviewStartTime == null) || freeTimePreviewStartTime.isEmpty()) {
                        val mapForMyTracker = mapOf("free_time_preview_start_time" to "closer_10s")
                        analyticsFirebase.amplitude.track(
                            "free_time_preview_start_time",
                            mapForMyTracker
                        )
                        sharedPreferences.saveString(
                            SharedPreferences.FREE_TIME_PREVIEW_START_TIME_ARG,
                            "true"
                        )
                    }

                    showLimitedTimeDialog()
                }

                binding.tvTimer.text = getTimerText(millisUntilFinished)
            }

            // Both branches disconnect; non-premium users also get the free-minutes-ended flag and
            // the premium screen.
            override fun onFinish() {
                if (sharedPreferences.premiumPurchased.not()) {
                    stopVPN()
                    sharedPreferences.saveBoolean(SharedPreferences.IN_FREE_MINUTES_ENDED, true)
                    findNavController().navigate(HomeFragmentDirections.actionHomeFragmentToPremium())
                } else {
                    stopVPN()
                }
            }
        }.apply {
            // Shows the full duration at once, before the first tick one second later.
            binding.tvTimer.apply {
                text = getTimerText(timerDureraction)
                visibility = View.VISIBLE
            }
        }

    @SuppressLint("DefaultLocale", "UseKtx")
    private fun getTimerText(millis: Long): String {
        val totalSeconds = millis / 1000
        val remainingSeconds = totalSeconds % 60
        val totalMinutes = totalSeconds / 60
        val remainingMinutes = totalMinutes % 60
        // Hours are not wrapped at 24: days are added back as 24 hours each. For example,
        // 90,061,000 ms gives 25 h, 1 min and 1 s, shown as "25:01:01". %02d only pads, so 100 or
        // more hours prints three digits.
        val remainingHours =
            ((totalMinutes / 60) % 24) + (24 * TimeUnit.MILLISECONDS.toDays(millis))
        val formattedMinutes = String.format("%02d", remainingMinutes)
        val formattedSeconds = String.format("%02d", remainingSeconds)
        val formattedHours = String.format("%02d", remainingHours)
        return "$formattedHours:$formattedMinutes:$formattedSeconds"
    }

    var countdownTimer: CountDownTimer? = null

    private fun showLimitedTimeDialog() {
        sharedPreferences.saveBoolean("alertFreeTime", true)
        val mapForMyTracker = mapOf("free_time_preview_shown" to "10s left")
        analyticsFirebase.amplitude.track("free_time_preview_shown", mapForMyTracker)
        val storeDecisionForm = StoreDecisionForm()
        if (!storeDecisionForm.isAdded) {
            storeDecisionForm.show(requireActivity().supportFragmentManager, "DecisionForm")
        }

    }

    private fun showReviewDialog() {
        val storeDecisionForm = StoreDecisionForm(true)
        if (!storeDecisionForm.isAdded) {
            // The delayed call may run after the fragment has left the screen, so the dialog is
            // shown only while resumed.
            if (isResumed) {
                storeDecisionForm.show(requireActivity().supportFragmentManager, "StoreForm")
            }
        }
    }

    /**
     * Stops ticks after the fragment is destroyed, since onTick and onFinish use binding and
     * navigation.
     */
    override fun onDestroy() {
        super.onDestroy()
        countdownTimer?.cancel()
        countdownTimer = null
    }

    override fun onResume() {
        super.onResume()
        // Rebinds the server card from serverList, using the stored lastReleaseGrade to pick the
        // location.
        mainViewModel.serverList.observe(viewLifecycleOwner) {
            if (it != null) {
                val serverGradeWithDetails =
                    mainViewModel.getLocationFromServerGrade(it, sharedPreferences.lastReleaseGrade)
                binding.apply {
                    tvCountryName.text = serverGradeWithDetails.citi
                    val imageUrl = serverGradeWithDetails.imageCountry
                    if (imageUrl != null) {
                        // Использование Coil для загрузки изображения
                        sivFlag.load(imageUrl) {

                            transformations(
                                CircleCropTransformation()
                            )

                            placeholder(R.drawable.image_premium_server)
                            error(R.drawable.image_premium_server)
                        }

                    }
                    tvIPAddress.text = serverGradeWithDetails.ipaddress

                    // A load value of 404 is shown as 100%, the same way lastRelease treats grade
                    // 404.
                    if (serverGradeWithDetails.loadServer == 404) {
                        tvLoad.text = "100%"
                    } else {
                        tvLoad.text = "${serverGradeWithDetails.loadServer}%"
                    }
                }
            }
        }

        // Premium users and the "none" provider skip the ad check and are marked ready straight
        // away.
        if (!sharedPreferences.premiumPurchased && sharedPreferences.adsProvider != "none") {

            // An unknown provider counts as not ready.
            val interstitialAdReady = when (adManager.sharedPreferences.adsProvider) {
                "admob" -> adManager.admobManager.isInterstitialAdReady()
                "none" -> true
                "yandex" -> adManager.yandexAdManager.yInterstitialAd != null
                else -> false
            }

            // When the ad is not ready, the connecting look is shown and onResume returns early.
            // isAdReady stays false, so server-button taps are ignored until onAdLoaded runs.
            if (!interstitialAdReady) {
                setStateConnecting()
                val onAdLoaded = { isAdReady = true }
                when (adManager.sharedPreferences.adsProvider) {
                    "admob" -> {
                        // Only the AdMob load callback sets isAdReady; the Yandex load here has an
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
        // LiveData notifies observers even when the value is unchanged, so reposting the current
        // state redraws the button after setStateConnecting may have changed its look.
        mainViewModel.vpnState.value?.let { mainViewModel._vpnState.postValue(it) }
    }
}
