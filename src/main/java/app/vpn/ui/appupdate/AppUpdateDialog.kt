/*
 * Builds a rounded update dialog for a release. The title shows the release's version name and the
 * subtitle shows its English or Russian description. The update button opens the app's store
 * listing, and the other button dismisses the dialog unless the release is forced.
 */
package app.vpn.ui.appupdate

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import app.start.vpn.russia.R
import app.vpn.databinding.DialogAppUpdateBinding
import app.vpn.domain.model.Release

class AppUpdateDialog(context: Context, releasesModel: Release, lang: String?) :
    Dialog(context) {

    private val binding = DialogAppUpdateBinding.inflate(layoutInflater)
    init {
        setContentView(binding.root)
        window?.setBackgroundDrawable(context.getDrawable(R.drawable.bg_dialog_rounded))
        // A forced release stops the dialog from being dismissed by the back button or by a touch
        // outside it.
        val isCanceled = !releasesModel.force
        setCancelable(isCanceled)
        setCanceledOnTouchOutside(isCanceled)
        val displayMetrics = context.resources.displayMetrics
        // The width is ninety percent of the screen, so a 1080 px wide screen gives 972 px.
        val dialogWidth = (displayMetrics.widthPixels * 0.9).toInt()
        window?.setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Only exactly "en" selects English, and null or any other tag falls back to Russian.
        binding.tvSubtitle.text = if (lang == "en") releasesModel.descriptionEn else releasesModel.descriptionRu
        binding.tvTitle.text = context.getString(R.string.update_available, releasesModel.versionName)
        // A forced update cannot be postponed
        if (releasesModel.force){
            binding.btnNotNow.isEnabled = false
            binding.btnNotNow.alpha = 0.3f
        }else{
            binding.btnNotNow.setOnClickListener {
                cancel()
            }
        }
        binding.btnUpdate.setOnClickListener {
            context.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.packageName))
            )
        }
    }
}
