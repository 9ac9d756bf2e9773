/*
 * Supplies CreationExtras for a view model, preferring the given producer's non-null result, then
 * the lazily resolved owner's default extras, and finally empty extras when the owner has no
 * default factory.
 */
package app.vpn.ui.home

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class HomeFragmentViewModelExtrasProducer(
    val extrasProducer: (() -> CreationExtras?)?,
    val ownerLazy: Lazy<Any>): Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // Reading ownerLazy.value resolves the owner on first use; the cast throws
        // ClassCastException if it is not a ViewModelStoreOwner.
        return extrasProducer?.invoke()
            ?: (ownerLazy.value as ViewModelStoreOwner).let { owner ->
                if (owner is HasDefaultViewModelProviderFactory) {
                    owner.defaultViewModelCreationExtras
                } else {
                    CreationExtras.Empty
                }
            }
    }
}
