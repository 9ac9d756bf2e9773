package app.vpn.ui.home

import android.os.Bundle
import androidx.navigation.NavDirections
import app.start.vpn.russia.R

/**
 * Only the companion exists; no instances are made.
 */
class HomeFragmentDirections private constructor() {
  companion object

  public data class ActionHomeFragmentToPaywallFragment(
    public val source: String? = null,
    public val serverKey: String? = null,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_homeFragment_to_paywallFragment

    /**
     * Built fresh on each read; null arguments are stored as null under their keys.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("source", this.source)
        result.putString("serverKey", this.serverKey)
        return result
      }
  }
}
