/*
 * Feeds ViewPager2 its onboarding pages, creating each page fragment on demand from its position.
 */
package app.vpn.ui.boarding

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class OnBoardingAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {
    override fun createFragment(position: Int): Fragment {
        // Positions 0 and 1 map to the two pages; any other position yields an empty Fragment.
        return when (position) {
            0 -> BoardingFirstPage()
            1 -> BoardingSecondPage()
            else -> Fragment()
        }
    }

    /**
     * Must stay in step with the positions handled in createFragment.
     */
    override fun getItemCount(): Int {
        return 2
    }
}
