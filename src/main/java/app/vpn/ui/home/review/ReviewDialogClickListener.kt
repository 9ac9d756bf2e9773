/*
 * Maps a fixed operation code to a boolean. OPERATION_LIKE dismisses the dialog and reports true,
 * and any other code dismisses it and reports false.
 */
package app.vpn.ui.home.review

import android.app.Dialog
import android.view.View

const val OPERATION_LIKE = 0
const val OPERATION_DISLIKE = 1

class ReviewDialogClickListener(
    private val dialog: Dialog,
    private val callback: (Boolean) -> Unit,
    private val operation: Int
) : View.OnClickListener {
    /**
     * The clicked view is ignored, so only the operation given at construction decides the result.
     */
    override fun onClick(view: View?) {
        when (operation) {
            OPERATION_LIKE -> {
                dialog.dismiss()
                callback(true)
            }

            // any other operation counts as a dislike
            else -> {
                dialog.dismiss()
                callback(false)

            }
        }
    }
}
