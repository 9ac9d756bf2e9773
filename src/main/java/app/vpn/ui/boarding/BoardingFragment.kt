/*
 * Runs the onboarding pager. initView attaches the page adapter and dot indicator, logs the
 * boarding start event and tints the Next button white. initListeners makes Next step through the
 * pages until the last one, where it navigates to the paywall with source "boarding".
 */
package app.vpn.ui.boarding

import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.start.vpn.russia.R
import app.vpn.core.base.BaseFragment
import app.vpn.databinding.FragmentBoardingBinding
import app.vpn.services.AnalyticsFirebase
import com.tbuonomo.viewpagerdotsindicator.attacher.ViewPager2Attacher
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint
class BoardingFragment : Hilt_BoardingFragment<FragmentBoardingBinding, BoardingViewModel>() {

    @Inject
    lateinit var analyticsFirebase: AnalyticsFirebase

    private val viewModel by viewModels<BoardingViewModel>()

    override fun inflateViewBinding(): FragmentBoardingBinding {
        return FragmentBoardingBinding.inflate(layoutInflater)
    }

    override fun initView() {
        binding.apply {
            // The child fragment manager and view lifecycle tie the page fragments to this
            // fragment's view rather than to the fragment itself.
            val pagerAdapter = OnBoardingAdapter(childFragmentManager, viewLifecycleOwner.lifecycle)
            vpOnBoarding.adapter = pagerAdapter
            ViewPager2Attacher().setup(dotsPager, vpOnBoarding)
            analyticsFirebase.logEvent(AnalyticsFirebase.getBundle(), "boarding_start")
            Timber.tag("AnalyticsFirebase").d("boardingStart: boarding_start")

            val statusColorId = ContextCompat.getColorStateList(requireContext(), R.color.white)
            binding.btnNext.backgroundTintList = statusColorId
        }
    }

    override fun initListeners() {
        binding.btnNext.setOnClickListener {
            // On the adapter's last page Next leaves onboarding for the paywall, otherwise it moves
            // one page forward.
            if (binding.vpOnBoarding.currentItem == binding.vpOnBoarding.adapter!!.itemCount - 1) {

                navigateSafe(BoardingFragmentDirections.ActionBoardingFragmentToPaywallFragment(source = "boarding"))
            } else {
                // Assigning currentItem moves the pager forward by one page.
                binding.vpOnBoarding.currentItem += 1
            }
        }
    }

}
