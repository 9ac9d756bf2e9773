/*
 * Base fragment that connects NotificationsFragment to Hilt. It creates a fragment component on
 * demand and wraps the host context so context lookups and inflated views resolve against that
 * component. On attach it prepares the wrapper first and then injects the shared preferences
 * wrapper exactly once. Neither the wrapper nor the injected flag is ever reset, so one instance
 * must not move between activities.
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
import app.vpn.data.local.SharedPreferences;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_NotificationsFragment<Binding extends ViewBinding, ViewModel extends BaseViewModel> extends BaseFragment<Binding, ViewModel> implements GeneratedComponentManager {
    /**
     * Built by the first initializeComponentContext call and then reused.
     */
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
        // Before attachment super.getContext() is null and the flag is still false, so callers get
        // null. With the fix disabled, a detached fragment receives the wrapper stored at its last
        // attach.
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
            // The flag comes from the host context and is read only when the wrapper is first
            // built.
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        // The super call reaches onAttach(Activity) when the host is an activity, which already
        // injects; the injected flag turns the call below into a no-op.
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Views inflated through the cloned inflater see the wrapped context and therefore this
        // fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        boolean sameActivity = true;
        super.onAttach(activity);
        ContextWrapper fragmentContextWrapper = this.componentContext;
        // The check fails when the stored wrapper's activity is not the one now attaching, and
        // checkState then throws IllegalStateException.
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
            // The casts here and on the next line require the component to be FragmentCImpl and
            // this object to be a NotificationsFragment.
            NotificationsFragment_GeneratedInjector injector = (NotificationsFragment_GeneratedInjector) generatedComponent();
            ((NotificationsFragment) this).sharedPreferences = (SharedPreferences) ((DaggerApp_HiltComponents_SingletonC$FragmentCImpl) injector).singletonCImpl.generateSharedPreferencesProvider.get();
        }
    }
}
