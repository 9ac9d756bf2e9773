/*
 * Supplies the navigation actions out of the settings screen. One goes to the FAQ/terms/privacy
 * screen and needs a destination string; the other goes to the manage-apps screen and carries no
 * arguments.
 */
package app.vpn.ui.setting

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.start.vpn.russia.R

abstract class SettingsFragmentDirections private constructor() {
    data class ActionSettingsFragmentToFaqTermsPrivacyFragment(
        val destination: String
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_settingsFragment_to_faqTermsPrivacyFragment
        override fun getArguments(): Bundle {
                val result = Bundle()
                result.putString("destination", this.destination)
                return result
            }
    }

    companion object {
        /**
         * The argument named title is passed through as destination, so it reaches the Bundle
         * under the destination key.
         */
        fun actionSettingsFragmentToFaqTermsPrivacyFragment(title: String): NavDirections =
            ActionSettingsFragmentToFaqTermsPrivacyFragment(title)

        fun actionSettingsFragmentToFragmentManageApps(): NavDirections =
            ActionOnlyNavDirections(R.id.action_settingsFragment_to_fragmentManageApps)
    }
}
