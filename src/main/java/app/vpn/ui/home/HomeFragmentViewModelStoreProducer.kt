/*
 * Supplies the ViewModelStore of the lazily resolved owner, so a view model kept there lives as
 * long as that owner's store; the cast throws if the owner is not a ViewModelStoreOwner.
 */
package app.vpn.ui.home

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class HomeFragmentViewModelStoreProducer(
    val ownerLazy: Lazy<Any>): Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return (ownerLazy.value as ViewModelStoreOwner).viewModelStore
    }
}
