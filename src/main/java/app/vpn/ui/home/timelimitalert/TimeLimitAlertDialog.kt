/*
 * Shows a non-cancellable rounded alert at 90% of the screen width. Back presses and outside taps
 * leave it open, so the user can close it only with its OK button.
 */
package app.vpn.ui.home.timelimitalert

import android.app.Dialog
import android.content.Context
import android.view.WindowManager

import app.start.vpn.russia.R
import app.vpn.data.local.SharedPreferences
import app.vpn.databinding.DialogTimeLimitAlertBinding

class TimeLimitAlertDialog(
    context: Context, sharedPreferences: SharedPreferences

) : Dialog(context) {
    init {
        val binding = DialogTimeLimitAlertBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window?.setBackgroundDrawable(context.getDrawable(R.drawable.bg_dialog_rounded))
        setCancelable(false)
        // For example, a 1440-pixel-wide screen gives 1296 pixels, and the height follows the
        // layout.
        val width = (context.resources.displayMetrics.widthPixels * 0.9).toInt()
        window?.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
        binding.btnOk.setOnClickListener {
            dismiss()
        }


    }}
