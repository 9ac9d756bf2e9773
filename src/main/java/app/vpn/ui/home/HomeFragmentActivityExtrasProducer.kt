/*
 * Supplies CreationExtras for a view model tied to the host activity, using the given producer
 * when it exists and returns non-null, and otherwise the activity's default extras.
 */
package app.vpn.ui.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class HomeFragmentActivityExtrasProducer(
    val extrasProducer: (() -> CreationExtras?)?,
    val fragment: Fragment
): Function0<CreationExtras>
{
    override fun invoke(): CreationExtras {
        // requireActivity throws if the fragment is not attached, so this must only be invoked
        // while it is.
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
