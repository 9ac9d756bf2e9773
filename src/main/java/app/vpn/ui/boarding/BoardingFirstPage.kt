/*
 * Inflates the first onboarding page's layout as a fragment, and the viewModels delegate gives it
 * a BoardingViewModel scoped to this fragment.
 */
package app.vpn.ui.boarding

import androidx.fragment.app.viewModels
import app.vpn.core.base.BaseFragment
import app.vpn.databinding.ItemOnboardingFirstPageBinding

class BoardingFirstPage: BaseFragment<ItemOnboardingFirstPageBinding, BoardingViewModel>(){
    private val viewModel by viewModels<BoardingViewModel>()

    override fun inflateViewBinding(): ItemOnboardingFirstPageBinding {
    return ItemOnboardingFirstPageBinding.inflate(layoutInflater)
    }

}
