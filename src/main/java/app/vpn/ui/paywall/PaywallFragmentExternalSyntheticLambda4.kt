/*
 * Handles clicks on three paywall controls, chosen by classId. 0 closes the paywall: after
 * onboarding it clears the FirstLaunch flag, goes home, picks an active server and logs
 * boarding_complete; otherwise it pops back. 1 starts a purchase, but while connected to a server
 * whose country is RU it first disconnects, shows a spinner on the subscribe button and disables
 * the button. After one second, PaywallFragmentExternalSyntheticLambda2 with id 1 restores the
 * button and calls onSubscribeClick. Any other value forwards the click to the subscribe button's
 * own listener.
 */
package app.vpn.ui.paywall

import android.view.View
import androidx.navigation.fragment.findNavController
import app.start.vpn.russia.R
import app.vpn.core.extentions.CommonExtKt.runAfter
import app.vpn.data.local.VPNState
import app.vpn.services.AnalyticsFirebase
import com.google.android.material.progressindicator.CircularProgressIndicatorSpec
import com.google.android.material.progressindicator.IndeterminateDrawable
import timber.log.Timber

class PaywallFragmentExternalSyntheticLambda4(private val fragment: PaywallFragment, private val classId: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (classId) {
            0 -> {
                if (fragment.navArgs.source == "boarding") {
                    fragment.sharedPreferences.sharedPreferences.edit().putBoolean("FirstLaunch", false).apply()
                    fragment._navController?.navigate(PaywallFragmentDirections.actionPaywallFragmentToHomeFragment())
                    fragment.mainViewModel.setActiveServer()
                    fragment.analyticsFirebase.logEvent(AnalyticsFirebase.getBundle(), "boarding_complete")
                    Timber.tag("AnalyticsFirebase").d("boardingComplete: boarding_complete")
                } else {
                    fragment.findNavController().popBackStack()
                }
            }
            1 -> {
                // Any state other than Connected starts the purchase at once.
                when (fragment.mainViewModel.vpnState.value) {
                    VPNState.Connected -> {
                        // If no active server is returned while connected, this tap does nothing.
                        fragment.mainViewModel.getActiveServer()?.let { server ->
                            when (server.country) {
                                "RU" -> {
                                    fragment.shadowSocksManager.disconnect()
                                    val btnSubscribe = fragment.binding.btnSubscribe
                                    val indicatorColors = intArrayOf(fragment.requireContext().getColor(R.color.black))
                                    val spec = CircularProgressIndicatorSpec(
                                        btnSubscribe.context,
                                        null,
                                        0,
                                        R.style.Widget_MaterialComponents_CircularProgressIndicator_ExtraSmall
                                    )
                                    spec.indicatorColors = indicatorColors
                                    // Small spinner on the button while the connection is being dropped
                                    btnSubscribe.icon = IndeterminateDrawable.createCircularDrawable(btnSubscribe.context, spec)
                                    // Disabling the button blocks repeated taps during the
                                    // one-second wait, and the delayed action re-enables it.
                                    btnSubscribe.isEnabled = false
                                    runAfter(1000, PaywallFragmentExternalSyntheticLambda2(fragment, 1))
                                }
                                else -> {
                                    fragment.onSubscribeClick()
                                }
                            }
                        }

                    }
                    else -> {
                        fragment.onSubscribeClick()
                    }
                }
            }
            else -> {
                // performClick runs whatever click listener the subscribe button currently has.
                fragment.binding.btnSubscribe.performClick()
            }
        }
    }
}
