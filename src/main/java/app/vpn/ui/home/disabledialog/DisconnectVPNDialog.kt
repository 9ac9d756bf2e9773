/*
 * Asks the user to confirm disconnecting the VPN in a dialog that back presses and outside touches
 * cannot dismiss. It passes its banner container to the caller for an ad, and each button runs the
 * caller's cancel or confirm callback before closing.
 */
package app.vpn.ui.home.disabledialog

import android.app.Dialog
import android.content.Context
import android.view.WindowManager
import android.widget.FrameLayout
import app.start.vpn.russia.R
import app.vpn.databinding.DialogDisconnectVpnBinding

class DisconnectVPNDialog(
    context: Context,
    onBannerAdLoad: (FrameLayout) -> Unit,
    cancel: () -> Unit,
    confirm: () -> Unit
) : Dialog(context) {

    private val binding = DialogDisconnectVpnBinding.inflate(layoutInflater)

    init {
        setContentView(binding.root)
        window?.setBackgroundDrawable(context.getDrawable(R.drawable.bg_dialog_rounded))

        setCancelable(false)
        // For example, a 720 px wide screen gives a 648 px dialog.
        val width = (context.resources.displayMetrics.widthPixels * 0.9).toInt()
        window?.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)

        // Runs during construction, so the container is handed over before the constructor
        // returns.
        onBannerAdLoad.invoke(binding.admobBannerContainer)

        binding.btnCancel.setOnClickListener{
           cancel.invoke()
            dismiss()
        }

        binding.btnDisconnect.setOnClickListener {
           confirm.invoke()
           dismiss()
        }
    }
}
