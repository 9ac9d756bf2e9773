/*
 * Builds the navigation action from the server list to the paywall. It carries optional source and
 * serverKey strings, which end up in a Bundle under those same keys.
 */
package app.vpn.ui.serverlist

import android.os.Bundle
import androidx.navigation.NavDirections
import app.start.vpn.russia.R

abstract class ServerListFragmentDirections private constructor() {
    data class ActionServerListFragmentToPaywallFragment(
        val source: String? = null,
    val serverKey: String? = null
    ) : NavDirections {
    override fun getActionId(): Int = R.id.action_serverListFragment_to_paywallFragment
    /**
     * Both keys are always written, so a null value goes into the Bundle as a null entry rather
     * than being left out.
     */
    override fun getArguments(): Bundle {
        val result = Bundle()
                    result.putString("source", this.source)
                result.putString("serverKey", this.serverKey)
                return result
        }
  }
  companion object {
    fun actionServerListFragmentToPaywallFragment(source: String? = null,
        serverKey: String? = null): NavDirections =
        ActionServerListFragmentToPaywallFragment(source, serverKey)
    }
}
