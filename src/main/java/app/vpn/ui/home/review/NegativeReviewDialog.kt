/*
 * Shows a non-cancellable rounded dialog at 90% of the screen width, with a text field for a
 * problem description. "Not now" only closes it, while "Send" closes it and then passes the text
 * to the caller's callback.
 */
package app.vpn.ui.home.review

import android.app.Dialog
import android.content.Context
import android.view.WindowManager

import app.start.vpn.russia.R
import app.vpn.databinding.DialogNegativeReviewBinding

class NegativeReviewDialog(
    context: Context,
   private  val callback: (String) -> Unit
) :
    Dialog(context) {

    init {
        val binding = DialogNegativeReviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window?.setBackgroundDrawable(context.getDrawable(R.drawable.bg_dialog_rounded))
        // Back presses and outside taps are ignored, so only the two buttons react; send reports
        // the typed problem.
        setCancelable(false)
        // For example, on a 1080-pixel-wide screen the width is 1080 * 0.9 = 972 pixels, and the
        // height follows the content.
        val width = (context.resources.displayMetrics.widthPixels * 0.9).toInt()
        window?.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)

        binding.btnNotNow.setOnClickListener {
            dismiss()
        }
        binding.btnSend.setOnClickListener {
            // Nothing checks the text before the callback gets it, so the callback can receive an
            // empty string.
            dismiss()
            callback(binding.etProblem.text.toString())

        }


    }


}
