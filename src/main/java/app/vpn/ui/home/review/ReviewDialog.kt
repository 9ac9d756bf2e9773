/*
 * Shows a non-cancellable rating dialog that turns a like tap into true and a dislike tap into
 * false for the caller's callback. The close icon dismisses the dialog without calling the
 * callback. Both buttons share ReviewDialogClickListener, which dismisses the dialog before it
 * reports.
 */
package app.vpn.ui.home.review

import android.app.Dialog
import android.content.Context
import android.view.WindowManager

import app.start.vpn.russia.R
import app.vpn.databinding.DialogReviewBinding

class ReviewDialog(
    context: Context,
    callback: (Boolean) -> Unit,
) : Dialog(context) {

    init {
        val binding = DialogReviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window?.setBackgroundDrawable(context.getDrawable(R.drawable.bg_dialog_rounded))
        setCancelable(false)
        // This is the same sizing as the other dialogs, so a 720-pixel screen gives a width of 648
        // pixels.
        val width = (context.resources.displayMetrics.widthPixels * 0.9).toInt()
        window?.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)

        binding.ivClose.setOnClickListener {
            dismiss()
        }

        binding.btnLike.setOnClickListener(ReviewDialogClickListener(this, callback, OPERATION_LIKE))
        binding.btnDislike.setOnClickListener(
            ReviewDialogClickListener(
                this,
                callback,
                OPERATION_DISLIKE
            )
        )

    }
}
