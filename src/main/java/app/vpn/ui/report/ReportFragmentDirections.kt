/*
 * Gives the report screen's only navigation action, a move to home that carries no arguments.
 */
package app.vpn.ui.report

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.start.vpn.russia.R

class ReportFragmentDirections private constructor() {
  companion object {
    public fun actionReportFragmentToHomeFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_reportFragment_to_homeFragment)
  }
}
