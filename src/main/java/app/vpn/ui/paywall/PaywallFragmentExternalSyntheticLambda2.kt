/*
 * Runs one of four deferred actions on PaywallFragment, chosen by classId, and is called as a
 * no-argument function. 0 returns the hosting activity cast to MainActivity. 1 removes the
 * button's progress icon, re-enables it and retries the subscribe flow. 2 reveals the close
 * button. Any other value routes the user away after a purchase. Every case except 0 returns Unit.
 */
package app.vpn.ui.paywall

import android.os.Bundle
import android.view.View
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import app.start.vpn.russia.R
import app.vpn.ui.MainActivity

class PaywallFragmentExternalSyntheticLambda2(private val fragment: PaywallFragment, private val classId: Int) : Function0<Any?> {
    override fun invoke(): Any {
        when (classId) {
            0 -> {
                // The cast throws ClassCastException if the fragment is hosted by any other
                // activity.
                return (fragment.requireActivity() as MainActivity)
            }
            1 -> {
                fragment.binding.btnSubscribe.apply {
                    icon = null
                    isEnabled = true
                }
                fragment.onSubscribeClick()
            }
            2 -> {
                fragment.binding.ibtnClose.visibility = View.VISIBLE
            }
            else -> {
                // From onboarding, or when no server key was passed, the user goes home and a
                // random premium server becomes active. If none is returned, the purchase state
                // update and activity recreate are skipped.
                if (fragment.navArgs.source == "boarding") {
                    fragment._navController?.navigate(PaywallFragmentDirections.actionPaywallFragmentToHomeFragment())
                    fragment.mainViewModel.getPremiumServerRandomly()?.let {
                        fragment.mainViewModel.setActiveServer(it.id)
                        fragment.mainViewModel._purchaseSuccessState.value = Unit
                        fragment.mainActivity.recreate()
                    }
                } else {
                    if (fragment.navArgs.serverKey != null) {
                        // With a server key, that server is made active and the key is handed back
                        // through the paywallServerRequest fragment result. Popping to
                        // homeFragment with inclusive false keeps the existing home screen rather
                        // than creating a new one.
                        val bundle = Bundle().apply {
                            putString("paywallServerBundle", fragment.navArgs.serverKey)
                            fragment.mainViewModel.setActiveServer(fragment.navArgs.serverKey!!)
                            fragment.mainViewModel._purchaseSuccessState.value = Unit
                        }
                        fragment.setFragmentResult("paywallServerRequest", bundle)
                        fragment.findNavController()
                            .popBackStack(R.id.homeFragment, false)
                    } else {
                        fragment._navController?.navigate(PaywallFragmentDirections.actionPaywallFragmentToHomeFragment())
                        fragment.mainViewModel.getPremiumServerRandomly()?.let {
                            fragment.mainViewModel.setActiveServer(it.id)
                            fragment.mainViewModel._purchaseSuccessState.value = Unit
                            fragment.mainActivity.recreate()
                        }
                    }
                }
            }
        }

        return Unit
    }
}
