/*
 * Gives the paywall screen's one navigation action, a move to home that carries no arguments.
 */
package app.vpn.ui.paywall

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.start.vpn.russia.R

abstract class PaywallFragmentDirections private constructor() {
    companion object {
        fun actionPaywallFragmentToHomeFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_paywallFragment_to_homeFragment)
    }
}
