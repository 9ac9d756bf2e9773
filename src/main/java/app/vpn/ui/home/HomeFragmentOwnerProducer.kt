/*
 * Returns the given fragment itself, for use where a function producing an owner is expected.
 */
package app.vpn.ui.home

import androidx.fragment.app.Fragment

class HomeFragmentOwnerProducer(val fragment: Fragment):Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}
