/*
 * Builds navigation actions from the home screen: two with no arguments for the server list and
 * settings, and one for the paywall that carries optional source and serverKey strings.
 */
package app.vpn.ui.home

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.start.vpn.russia.R

class HomeFragmentDirections private constructor() {
  companion object {
    public fun actionHomeFragmentToServerListFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragment_to_serverListFragment)

    public fun actionHomeFragmentToSettingsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragment_to_settingsFragment)

    public fun actionHomeFragmentToPaywallFragment(source: String? = null, serverKey: String? = null):
        NavDirections = ActionHomeFragmentToPaywallFragment(source, serverKey)
  }

  public data class ActionHomeFragmentToPaywallFragment(
    public val source: String? = null,
    public val serverKey: String? = null,
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_homeFragment_to_paywallFragment

    /**
     * Null values are still stored under their keys, so the paywall sees both keys whether or not
     * they were set.
     */
    public override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("source", this.source)
        result.putString("serverKey", this.serverKey)
        return result
      }
  }
}
