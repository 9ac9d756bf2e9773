/*
 * Describes the navigation step from onboarding to the paywall: a fixed action id plus a Bundle
 * holding the optional source and serverKey strings under keys identical to the property names,
 * nulls included.
 */
package app.vpn.ui.boarding

import android.os.Bundle
import androidx.navigation.NavDirections
import app.start.vpn.russia.R

abstract class BoardingFragmentDirections private constructor() {
  data class ActionBoardingFragmentToPaywallFragment(
    public val source: String? = null,
    public val serverKey: String? = null,
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_boardingFragment_to_paywallFragment
    public override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("source", this.source)
        result.putString("serverKey", this.serverKey)
        return result
      }
  }

  companion object
}
