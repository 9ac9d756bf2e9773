/*
 * Shows one of three web pages (FAQ, terms of use or privacy policy), picked by the navigation
 * argument destination, which also becomes the screen title. initView compares that argument with
 * localized string resources to choose a URL, so the caller has to pass exactly one of those
 * resource strings. initListeners makes the back button return up the navigation stack.
 */
package app.vpn.ui.home.faqtermsprivacy

import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import app.start.vpn.russia.R
import app.vpn.databinding.FragmentFaqTermsPrivacyBinding
import app.vpn.ui.home.HomeViewModel

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class FaqTermsPrivacyFragment : Hilt_FaqTermsPrivacyFragment<FragmentFaqTermsPrivacyBinding, HomeViewModel>() {

    private val viewModel: HomeViewModel by viewModels()

    override fun inflateViewBinding() = FragmentFaqTermsPrivacyBinding.inflate(
        layoutInflater
    )

    private val args: FaqTermsPrivacyFragmentArgs by navArgs()

    override fun initView() = binding.run {
        tvScreenName.text = args.destination

        // The screen title decides which page the web view shows
        val newURL: String = when (args.destination) {
            // Matching is plain string equality with the getString results, so a title in a
            // different locale or with any other text goes to the else branch.
            getString(R.string.faq) -> getString(R.string.url_faq)
            getString(R.string.terms_of_use) -> getString(R.string.url_terms_of_use)
            getString(R.string.privacy_policy) -> getString(R.string.url_privacy_policy)
            else -> ""
        }

        webView.loadUrl(newURL)
        webView.settings.javaScriptEnabled = true
    }

    override fun initListeners() = binding.run {
        ibtnBack.setOnClickListener {
            findNavController().navigateUp()
        }
    }
}
