/*
 * Builds the settings screen and sends each of its rows to another screen, a dialog or an outside
 * app. initListeners sets the click handlers on the binding. They either navigate through
 * _navController or start intents for support, sharing and rating. initView fills the language
 * label and the support row from SharedPreferences. initSubscribers copies the VPN state from the
 * activity-scoped MainViewModel into nowVPNState, which the app-configuration row reads when it is
 * clicked.
 */
package app.vpn.ui.setting

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.fragment.app.activityViewModels
import app.vpn.core.extentions.CommonExtKt.getDeviceInfo

import app.start.vpn.russia.R
import app.vpn.core.base.BaseHiltFragment
import app.vpn.core.base.BaseViewModel
import app.vpn.data.local.SharedPreferences
import app.vpn.data.local.VPNState
import app.vpn.databinding.FragmentSettingsBinding
import app.vpn.ui.MainViewModel
import app.vpn.ui.home.dialogchangelanguage.ChangeLanguageDialogFragment

import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class SettingsFragment : Hilt_SettingsFragment<FragmentSettingsBinding, BaseViewModel>() {
    /**
     * Scoped to the hosting activity, so this screen reads the same vpnState instance as the other
     * fragments in that activity.
     */
    private val mainViewModel: MainViewModel by activityViewModels()
    @Inject lateinit var sharedPreferences: SharedPreferences
    /**
     * Holds Stopped until the first vpnState value arrives, so an early click on the
     * app-configuration row is allowed through.
     */
    private var nowVPNState: VPNState = VPNState.Stopped
    override fun inflateViewBinding(): FragmentSettingsBinding {
        return FragmentSettingsBinding.inflate(layoutInflater)
    }

    override fun initListeners() {
        with(binding){
            ibtnBack.setOnClickListener { _navController?.popBackStack() }
            clChangeLanguage.setOnClickListener {
                val menuFragment = ChangeLanguageDialogFragment()
                menuFragment.show(childFragmentManager, "MenuDialogFragment")
            }
            clSupport.setOnClickListener {
                // The text joins the app name, a fixed version label, the device info and a
                // prompt. Uri.encode escapes the spaces and newlines so the result can be placed
                // into the url_support format string as a query value.
                val message = Uri.encode(
                    "${getString(R.string.app_name)} Android \n"
                            + "Version 1.5.4(ru)(77) | "
                            + "${getDeviceInfo()} \n\n ${getString(R.string.your_message)}:\n")
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(getString(R.string.url_support, message))
                startActivity(intent)
            }
            tvConfigureApps.setOnClickListener {
                // Only the Connected state blocks the click. Every other VPNState value opens the
                // manage-apps screen.
                if (nowVPNState == VPNState.Connected) {
                    val errorVPNRunning = getString(R.string.to_change_settings_turn_off_vpn)
                    // The context is null once the fragment is detached, and then no toast is
                    // shown.
                    context?.let {
                        Toast.makeText(it, errorVPNRunning, Toast.LENGTH_SHORT).show()
                    }
                }
                else {
                    val direction = SettingsFragmentDirections.actionSettingsFragmentToFragmentManageApps()
                    _navController?.navigate(direction)
                }
            }
            tvFAQ.setOnClickListener {
                // FAQ, terms and privacy all use one destination, and only the title argument
                // differs between them.
                val direction = SettingsFragmentDirections.actionSettingsFragmentToFaqTermsPrivacyFragment(title = getString(R.string.faq))
                _navController?.navigate(direction)
            }
            tvTermsOfUse.setOnClickListener {
                val direction = SettingsFragmentDirections.actionSettingsFragmentToFaqTermsPrivacyFragment(title = getString(R.string.terms_of_use))
                _navController?.navigate(direction)
            }
            tvPrivacyPolicy.setOnClickListener {
                val direction = SettingsFragmentDirections.actionSettingsFragmentToFaqTermsPrivacyFragment(title = getString(R.string.privacy_policy))
                _navController?.navigate(direction)
            }
            tvShare.setOnClickListener {
                val message = getString(R.string.share_link)
                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.type = "text/plain"
                shareIntent.putExtra(Intent.EXTRA_TEXT, message)
                // The chooser lets the user pick the target app each time, and it lists any app
                // that handles text/plain sends.
                startActivity(
                    Intent.createChooser(
                        shareIntent,
                        getString(R.string.share_app)
                    )
                )
            }
            tvRateApp.setOnClickListener {
                Log.d("DDDDDDDDDDDDDD", "initListeners: ${requireActivity().packageName} ")
                val uri = Uri.parse("market://details?id=" + requireActivity().packageName)
                val goToMarket = Intent(Intent.ACTION_VIEW, uri)
                // Pinning the package makes this intent fail with ActivityNotFoundException when
                // the Play Store is absent, and the catch block then falls back to the web URL.
                goToMarket.setPackage("com.android.vending")
                try {
                    startActivity(goToMarket)
                } catch (e: ActivityNotFoundException) {
                    // No Play Store app installed: open the store page in a browser instead
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + requireActivity().packageName)
                        )
                    )
                }
            }
        }
    }

    override fun initSubscribers() {
        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed and resume when
        // a new view observes again.
        mainViewModel.vpnState.observe(viewLifecycleOwner){ nowVPNState = it }
    }
    override fun initView() {
        with(binding){
            // This code only ever makes the row visible. Without a premium purchase, it keeps
            // whatever visibility the layout gives it.
            if (sharedPreferences.premiumPurchased) clSupport.visibility = View.VISIBLE
            // Codes other than "ru" and "en", including an unset value, show the default-language
            // label.
            tvLanguage.text = when (sharedPreferences.appLanguage){
                "ru" ->   getString(R.string.russian)
                "en" ->   getString(R.string.english)
                else -> getString(R.string.default_language)
            }
        }
    }
}
