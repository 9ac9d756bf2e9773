/*
 * Chooses the ViewModelProvider.Factory for a view model: the lazily resolved owner's default
 * factory when it offers one, otherwise the fragment's own default factory.
 */
package app.vpn.ui.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class HomeFragmentViewModelFactoryProducer(
    val fragment: Fragment,
    val ownerLazy: Lazy<Any>
): Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // The cast throws if the owner is not a ViewModelStoreOwner, while an owner without a
        // default factory yields null and falls through to the fragment.
        return (ownerLazy.value as ViewModelStoreOwner).let { owner ->

            if (owner is HasDefaultViewModelProviderFactory)
                owner.defaultViewModelProviderFactory
            else null
        } ?: fragment.defaultViewModelProviderFactory
    }
}
