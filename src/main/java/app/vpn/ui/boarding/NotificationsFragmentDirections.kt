/*
 * Builds the navigation action from the notifications screen to the paywall, packing two optional
 * string arguments into a Bundle for the navigation library.
 */
package app.vpn.ui.boarding

import android.os.Bundle
import androidx.navigation.NavDirections
import app.start.vpn.russia.R

abstract class NotificationsFragmentDirections private constructor() {
    data class ActionNotificationsFragmentToPaywallFragment(
        val source: String? = null,
        val serverKey: String? = null
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_notificationsFragment_to_paywallFragment

        /**
         * Both keys are always written, even when null, so the destination finds each key present
         * with a null value.
         */
        override fun getArguments(): Bundle {
                val result = Bundle()
                result.putString("source", this.source)
                result.putString("serverKey", this.serverKey)
                return result
            }
    }

    companion object
}
