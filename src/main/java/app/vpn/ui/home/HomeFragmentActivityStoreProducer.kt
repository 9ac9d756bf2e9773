/*
 * Supplies the host activity's ViewModelStore, so view models kept there live as long as the
 * activity rather than this fragment.
 */
package app.vpn.ui.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class HomeFragmentActivityStoreProducer(
    val fragment: Fragment
): Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
