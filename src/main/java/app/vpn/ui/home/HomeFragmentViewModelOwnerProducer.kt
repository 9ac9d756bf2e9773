/*
 * Adapts an untyped owner-producing function into one returning ViewModelStoreOwner, casting each
 * result and throwing if it is not an owner.
 */
package app.vpn.ui.home

import androidx.lifecycle.ViewModelStoreOwner

class HomeFragmentViewModelOwnerProducer(
    val ownerProducer: () -> Any
): Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer() as ViewModelStoreOwner
    }
}
