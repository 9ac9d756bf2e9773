/*
 * Drives the splash screen. It shows a fixed version label and subscribes push messaging to the
 * premium or free topic according to the stored purchase flag. Once the activity-scoped view model
 * delivers the server list, it requests an app-open ad and picks the next screen.
 */
package app.vpn.ui.splash

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.vpn.data.local.SharedPreferences
import app.vpn.databinding.FragmentSplashBinding
import app.vpn.services.ads.AdManager
import app.vpn.ui.MainViewModel
import com.google.firebase.messaging.FirebaseMessaging
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class SplashFragment : Hilt_SplashFragment<FragmentSplashBinding, SplashViewModel>() {

    private val splashViewModel: SplashViewModel by viewModels()
    val mainViewModel: MainViewModel by activityViewModels()

    @Inject
    lateinit var prefs: SharedPreferences

    @Inject
    lateinit var adManager: AdManager

    override fun inflateViewBinding(): FragmentSplashBinding = FragmentSplashBinding.inflate(layoutInflater)


    override fun initView() {
        _binding!!.tvVersion.text =
            "1.5.4(ru) \u00b7 77"
        // Subscribing to one topic and unsubscribing from the other keeps the device in the group
        // that matches the current purchase flag, even if the flag changed since the last launch.
        if (prefs.premiumPurchased) {
            // Подписка активна → тема premium, отписка от free
            FirebaseMessaging.getInstance().subscribeToTopic("app.start.vpn.russia_premium")
            FirebaseMessaging.getInstance().unsubscribeFromTopic("app.start.vpn.russia_free")
        } else {
            // Нет активной подписки → тема free, отписка от premium
            FirebaseMessaging.getInstance().subscribeToTopic("app.start.vpn.russia_free")
            FirebaseMessaging.getInstance().unsubscribeFromTopic("app.start.vpn.russia_premium")
        }
  }

fun next() {
        if (prefs.premiumPurchased) {
            navigateSafe(SplashFragmentDirections.actionSplashFragmentToHomeFragment())
        } else {
            // A missing timestamp defaults to 0, so on the first non-premium launch the difference
            // exceeds the window and the paywall is shown.
            val lastShow = prefs.sharedPreferences.getLong("LastPaywallScreenShow", 0L)
            // Paywall is shown at most once per day
            if (System.currentTimeMillis() - lastShow > 24 * 60 * 60 * 1000L) {
                // The window is 86,400,000 ms; a paywall shown at time T is skipped until more
                // than that has passed since T. If the clock moves back, the difference goes
                // negative and home is chosen.
                prefs.sharedPreferences.edit().putLong("LastPaywallScreenShow", System.currentTimeMillis()).apply()
                navigateSafe(
                    SplashFragmentDirections.actionSplashFragmentToPaywallFragment(
                        source = "boarding"
                    )
                )
            } else {
                navigateSafe(SplashFragmentDirections.actionSplashFragmentToHomeFragment())
            }
        }
    }

    override fun initSubscribers() {
        // Navigation waits for the server list. On each emission the ad load is requested first,
        // then next() chooses the destination.
        mainViewModel.getServerList().observe(viewLifecycleOwner) {
            adManager.loadAppOpenAd(requireActivity(), SplashFragmentLambda1(this))
            next()
        }
    }
}
