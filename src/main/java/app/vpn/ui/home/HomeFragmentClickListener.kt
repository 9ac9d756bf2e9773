/*
 * Handles every click on the home screen through one listener type, with classId choosing the
 * action: sharing the app link, toggling the VPN, navigating to the server list, settings or
 * paywall, or showing the time limit alert for any unmatched id. It works through the fragment's
 * view model state, preferences, analytics and ad manager.
 */
package app.vpn.ui.home

import android.content.Intent
import android.view.View

import app.start.vpn.russia.R
import app.vpn.data.local.VPNState
import app.vpn.services.AnalyticsFirebase
import app.vpn.ui.home.disabledialog.DisconnectVPNDialog
import app.vpn.ui.home.timelimitalert.TimeLimitAlertDialog

import timber.log.Timber

class HomeFragmentClickListener(val fragment: HomeFragment, val classId: Int): View.OnClickListener {
    override fun onClick(view: View) {
        when (classId) {
            0 -> {
                // The shared text is the share_link string alone, offered through a system chooser
                // titled share_app.
                val appUrl = fragment.getString(R.string.share_link)
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "text/plain"
                intent.putExtra(Intent.EXTRA_TEXT, appUrl)
                fragment.startActivity(Intent.createChooser(intent, fragment.getString(R.string.share_app)))
            }
            1 -> {
                // Only an exact Connected state leads to the disconnect dialog; any other state
                // value is treated as a connect request.
                if (fragment.mainViewModel.vpnState.value == VPNState.Connected) {
                    // isAdded is checked first so requireActivity cannot throw, and the dialog is
                    // skipped when the activity is finishing or destroyed, since it would have no
                    // live window.
                    if (fragment.isAdded && !fragment.requireActivity().isFinishing && !fragment.requireActivity().isDestroyed) {
                        DisconnectVPNDialog(
                            fragment.requireContext(),
                            HomeFragmentLambda0(fragment, 1),
                            {},
                            HomeFragmentLambda1(fragment, 1)
                        ).show()
                    }
                } else {
                    // The connect click is logged to both analytics sinks before the premium
                    // check, so it is counted whether or not an ad follows.
                    fragment.analyticsFirebase.logEvent(AnalyticsFirebase.getBundle(), "vpn_connect_click")
                    Timber.tag("AnalyticsFirebase").d("logVPNFirstConnect: vpn_connect_click")
                    fragment.analyticsFirebase.amplitude.track("vpn_connect_click")
                    // Premium users connect at once; others go to showInterstitialAd with a
                    // callback instead of calling startVPN here.
                    if (fragment.sharedPreferences.premiumPurchased) {
                        fragment.startVPN()
                    } else {
                        fragment.adManager.showInterstitialAd(
                            fragment.requireActivity(),
                            HomeFragmentLambda1(fragment, 4)
                        )
                    }
                }
            }
            2 -> {
                fragment.navigate(HomeFragmentDirections.actionHomeFragmentToServerListFragment())
            }
            3 -> {
                fragment.navigate(HomeFragmentDirections.actionHomeFragmentToSettingsFragment())
            }
            4 -> {
                fragment.navigateSafe(HomeFragmentDirections.actionHomeFragmentToPaywallFragment("home"))
            }
            // Ids 4 and 5 behave identically, both opening the paywall with the source "home".
            5 -> {
                fragment.navigateSafe(HomeFragmentDirections.actionHomeFragmentToPaywallFragment("home"))
            }
            else -> {
                if (fragment.isAdded && !fragment.requireActivity().isFinishing && !fragment.requireActivity().isDestroyed) {
                    TimeLimitAlertDialog(
                        fragment.requireContext(),
                        fragment.sharedPreferences
                    ).show()
                }
            }
        }
    }
}
