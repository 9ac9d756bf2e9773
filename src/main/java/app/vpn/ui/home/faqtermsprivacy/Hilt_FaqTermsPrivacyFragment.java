/*
 * Gives FaqTermsPrivacyFragment its Hilt setup: a lazily built FragmentComponentManager, a context
 * wrapper tied to this fragment, and a one-time injection step written out inside each onAttach
 * overload. The injected flag makes that step run at most once per instance, whichever overload
 * the framework calls. getContext, the layout inflater and the default ViewModel factory all go
 * through the same component, so views and ViewModels created by the fragment can reach its
 * bindings.
 */
package app.vpn.ui.home.faqtermsprivacy;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.vpn.core.base.BaseFragment;
import app.vpn.core.base.BaseViewModel;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_FaqTermsPrivacyFragment<Binding extends ViewBinding, ViewModel extends BaseViewModel> extends BaseFragment<Binding, ViewModel> implements GeneratedComponentManager<Object> {

    /**
     * Built once by initializeComponentContext and kept afterwards; onAttach(Activity) checks its
     * activity against the one in a later attach.
     */
    public ContextWrapper componentContext;
    public boolean disableGetContextFix;
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets the outer check skip the lock, and the
        // inner check stops two threads from each building a manager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @SuppressWarnings("deprecation")
    @Override
    public final Context getContext() {
        // Once the host context is gone this returns null, unless the flag read during
        // initialization says to keep returning the wrapper.
        if (super.getContext() == null && !disableGetContextFix) {
            // getContext() can only be used before onDestroyView(), so it's ok for this to be null
            // (or not set).
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        if (!injected) {
            // Set before the component is resolved, so a repeated attach skips the whole block.
            injected = true;
            FaqTermsPrivacyFragment_GeneratedInjector injector = (FaqTermsPrivacyFragment_GeneratedInjector) generatedComponent();
            FaqTermsPrivacyFragment fragment = (FaqTermsPrivacyFragment) this;
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = componentContext;
        // A retained fragment attached again to another activity would keep a wrapper around the
        // old one, so that case fails the state check; a first attach passes because the wrapper
        // is still null.
        Preconditions.checkState(
                wrappedContext == null
                        || FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");
        initializeComponentContext();
        if (!injected) {
            injected = true;
            FaqTermsPrivacyFragment_GeneratedInjector injector = (FaqTermsPrivacyFragment_GeneratedInjector) generatedComponent();
            FaqTermsPrivacyFragment fragment = (FaqTermsPrivacyFragment) this;
        }
    }

    public final void initializeComponentContext() {
        // Only the first call builds the wrapper and reads the flag, so both reflect the context
        // seen at that first call.
        if (componentContext == null) {
            componentContext =
                    FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix =
                    FragmentGetContextFix.isFragmentGetContextFixDisabled(
                            super.getContext());
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater with a wrapper around it, so views inflated here get a context that
        // leads back to this fragment's component.
        return baseLayoutInflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
    }
}
