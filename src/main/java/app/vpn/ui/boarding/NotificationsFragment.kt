/*
 * Shows the notification permission step of onboarding. Both buttons end in navigateHome, either
 * directly or once the permission dialog returns. navigateHome clears the FirstLaunch flag before
 * moving to the paywall with the source "boarding". The result launcher is created when the
 * fragment is constructed, so it exists before any click can launch it.
 */
package app.vpn.ui.boarding

import android.Manifest
import android.os.Build
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBindings
import androidx.viewbinding.ViewBinding
import app.start.vpn.russia.R
import app.vpn.core.base.BaseFragment
import app.vpn.data.local.SharedPreferences
import app.vpn.databinding.FragmentNotificationsBinding
import com.google.android.material.button.MaterialButton
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class NotificationsFragment : Hilt_NotificationsFragment<FragmentNotificationsBinding, BoardingViewModel>() {
    private val viewModel: BoardingViewModel by viewModels()
    @Inject
    lateinit var sharedPreferences: SharedPreferences
    /**
     * Registered as a field initializer because result launchers must be registered before the
     * fragment is started; the granted flag is ignored, so allowing and denying both continue
     * onward.
     */
    val requestNotificationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            navigateHome()
        }

    override fun inflateViewBinding(): FragmentNotificationsBinding {
        val view = layoutInflater.inflate(R.layout.fragment_notifications, null, false)
        // Every required view must be present; the last checked id names the missing one
        var missingId = R.id.btnAllow
        // The button references are kept because the binding takes them as constructor arguments;
        // the image and text views are only checked for presence.
        val btnAllow = ViewBindings.findChildViewById(view, R.id.btnAllow) as MaterialButton?
        if (btnAllow != null) {
            missingId = R.id.btnNotNow
            val btnNotNow = ViewBindings.findChildViewById(view, R.id.btnNotNow) as MaterialButton?
            if (btnNotNow != null) {
                missingId = R.id.ivPoster
                if (ViewBindings.findChildViewById(view, R.id.ivPoster) as ImageView? != null) {
                    missingId = R.id.tvDescription
                    if (ViewBindings.findChildViewById(view, R.id.tvDescription) as TextView? != null) {
                        missingId = R.id.tvTitle
                        if (ViewBindings.findChildViewById(view, R.id.tvTitle) as TextView? != null) {
                            return FragmentNotificationsBinding(view as ConstraintLayout, btnAllow, btnNotNow)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initListeners() {
        binding.btnNotNow.setOnClickListener {
            navigateHome()
        }
        binding.btnAllow.setOnClickListener {
            // The POST_NOTIFICATIONS permission and its runtime request exist only from API 33.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                requestNotificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            } else {
                // Below it notifications are already allowed.
                navigateHome()
            }
        }
    }

    fun navigateHome() {
        // apply writes the flag asynchronously, so navigation does not wait for the disk write.
        sharedPreferences.sharedPreferences.edit().putBoolean("FirstLaunch", false).apply()
        // Every exit from this screen shares this route, so the paywall receives "boarding" as its
        // first argument whichever button was pressed.
        navigateSafe(
            NotificationsFragmentDirections.ActionNotificationsFragmentToPaywallFragment(
                "boarding",
                null
            )
        )

    }
}
