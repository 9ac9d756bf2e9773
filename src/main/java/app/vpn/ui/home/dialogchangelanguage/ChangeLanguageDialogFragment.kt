/*
 * Shows a two-option language picker in a dialog built from a view binding, marking the current
 * choice from the stored app language. Tapping an option updates the radio icons, applies the
 * locale through setLocale with the injected preferences, then dismisses the dialog and recreates
 * the hosting activity. The binding exists only between onCreateDialog and onDestroyView.
 */
package app.vpn.ui.home.dialogchangelanguage

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.ViewGroup
import androidx.core.graphics.drawable.toDrawable
import app.vpn.core.extentions.CommonExtKt.setLocale
import androidx.fragment.app.DialogFragment
import app.start.vpn.russia.R
import app.vpn.data.local.SharedPreferences
import app.vpn.databinding.DialogChangeLanguageBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class ChangeLanguageDialogFragment : Hilt_ChangeLanguageDialogFragment() {

    private var _binding: DialogChangeLanguageBinding? = null
    /**
     * Throws if read before onCreateDialog inflates the binding or after onDestroyView clears it.
     */
    private val binding get() = _binding!!

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        _binding = DialogChangeLanguageBinding.inflate(layoutInflater)
        val dialog = Dialog(requireContext())
        dialog.setContentView(binding.root)
        dialog.window?.setBackgroundDrawable(Color.TRANSPARENT.toDrawable())
        // Width is 90% of the screen width, so a 1080 px screen gives 972 px; the height wraps the
        // content.
        dialog.window?.setLayout(
            (resources.displayMetrics.widthPixels * 0.9).toInt(),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // A stored value other than "ru" or "en" leaves both icons as the layout defines them.
        updateUILanguage(sharedPreferences.appLanguage)

        binding.clRussianLanguage.setOnClickListener {
            updateUILanguage("ru")
            setLocale(sharedPreferences, requireContext(), "ru")
            dismiss()
            // Recreating the activity rebuilds its views with the newly applied locale.
            requireActivity().recreate()
        }

        binding.clEnglishLanguage.setOnClickListener {
            updateUILanguage("en")
            setLocale(sharedPreferences, requireContext(), "en")
            dismiss()
            requireActivity().recreate()
        }
        return dialog
    }

    /**
     * Marks the chosen language's icon active and the other inactive; any other code matches no
     * branch and changes nothing.
     */
    private fun updateUILanguage(lang: String) {
        when (lang) {
            "ru" -> {
                binding.ivServerStateRussian.setImageResource(R.drawable.ic_radio_button_active)
                binding.ivServerStateEnglish.setImageResource(R.drawable.ic_radio_button_disactive)
            }
            "en" -> {
                binding.ivServerStateEnglish.setImageResource(R.drawable.ic_radio_button_active)
                binding.ivServerStateRussian.setImageResource(R.drawable.ic_radio_button_disactive)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference keeps the binding from outliving the destroyed view.
        _binding = null
    }
}
