/*
 * Builds the two navigation actions out of the splash screen. Home takes no arguments. The paywall
 * takes optional source and server key strings, packed into a Bundle when navigation asks for it.
 */
package app.vpn.ui.splash

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.start.vpn.russia.R

class SplashFragmentDirections private constructor() {
  private data class ActionSplashFragmentToPaywallFragment(
    public val source: String? = null,
    public val serverKey: String? = null,
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_splashFragment_to_paywallFragment
    /**
     * Both keys are always put, even when null, under the names PaywallFragmentArgs.fromBundle
     * reads back.
     */
    public override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("source", this.source)
      result.putString("serverKey", this.serverKey)
      return result
    }
  }

  companion object {
    public fun actionSplashFragmentToHomeFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_splashFragment_to_homeFragment)

    public fun actionSplashFragmentToPaywallFragment(source: String? = null, serverKey: String? = null):
        NavDirections = ActionSplashFragmentToPaywallFragment(source, serverKey)
  }
}
