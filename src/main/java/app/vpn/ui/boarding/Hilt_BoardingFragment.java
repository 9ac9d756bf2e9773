/*
 * Base fragment that connects BoardingFragment to Hilt. It builds a fragment component lazily and
 * wraps the host context so context lookups and inflated views reach that component. It injects an
 * analytics service once on attach: onAttach prepares the wrapper first, then injects. The wrapper
 * and the injected flag are set once and never reset, so an instance must only attach to one
 * activity.
 */
package app.vpn.ui.boarding;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.vpn.DaggerApp_HiltComponents_SingletonC$FragmentCImpl;
import app.vpn.core.base.BaseFragment;
import app.vpn.core.base.BaseViewModel;
import app.vpn.services.AnalyticsFirebase;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_BoardingFragment<Binding extends ViewBinding, ViewModel extends BaseViewModel> extends BaseFragment<Binding, ViewModel> implements GeneratedComponentManager {
    public ContextWrapper componentContext;
    public volatile FragmentComponentManager componentManager;
    public boolean disableGetContextFix;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Before attachment super.getContext() is null and the flag is still false, so this
        // returns null. Once the fix is disabled, a detached fragment instead gets the wrapper
        // kept from its last attach.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override // androidx.fragment.app.Fragment, androidx.lifecycle.HasDefaultViewModelProviderFactory
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // The flag is read from the host context once, together with creating the wrapper.
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        // androidx Fragment's onAttach(Context) calls onAttach(Activity) when the host has an
        // activity, so injection normally happens there and the inject call below does nothing.
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Cloning the inflater with the wrapped context lets views inflated by this fragment reach
        // its component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        boolean sameActivity = true;
        super.onAttach(activity);
        ContextWrapper fragmentContextWrapper = this.componentContext;
        // A stored wrapper tied to a different activity means the fragment was kept across hosts,
        // and checkState then throws IllegalStateException.
        if (fragmentContextWrapper != null && FragmentComponentManager.findActivity(fragmentContextWrapper) != activity) {
            sameActivity = false;
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    public final void inject() {
        if (!this.injected) {
            this.injected = true;
            // The component must be the FragmentCImpl implementation and this object a
            // BoardingFragment for the casts here and on the next line to succeed.
            BoardingFragment_GeneratedInjector injector = (BoardingFragment_GeneratedInjector) generatedComponent();
            ((BoardingFragment) this).analyticsFirebase = (AnalyticsFirebase) ((DaggerApp_HiltComponents_SingletonC$FragmentCImpl) injector).singletonCImpl.provideAnalyticsFirebaseProvider.get();
        }
    }
}
