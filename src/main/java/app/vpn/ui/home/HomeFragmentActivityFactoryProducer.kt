/*
 * Supplies the host activity's default ViewModelProvider.Factory, so view models are built the way
 * the activity would build them.
 */
package app.vpn.ui.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class HomeFragmentActivityFactoryProducer(
    val fragment: Fragment
): Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
