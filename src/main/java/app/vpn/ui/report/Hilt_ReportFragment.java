/*
 * Connects the report fragment to the dependency graph, following the same attach path as the
 * other fragment bases here. On attach it builds a context wrapper bound to the fragment and then
 * runs inject once, which resolves the shared preferences from the singleton component.
 * getContext, the layout inflater and the ViewModel factory are all routed through wrappers from
 * FragmentComponentManager and DefaultViewModelFactories. The component manager is created lazily
 * under a lock.
 */
package app.vpn.ui.report;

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

/**
 * inject casts this to ReportFragment, so ReportFragment is the only subclass that can attach
 * without a ClassCastException.
 */
public abstract class Hilt_ReportFragment<Binding extends ViewBinding, ViewModel extends BaseViewModel> extends BaseFragment<Binding, ViewModel> implements GeneratedComponentManager<Object> {
    public ContextWrapper componentContext;

    /**
     * Volatile plus the lock lets generatedComponent build the manager once even under concurrent
     * calls.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    public boolean disableGetContextFix;

    /**
     * Set on the first inject and never cleared, so a second onAttach skips provider lookups.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked: the unlocked read is the fast path, the locked read prevents two
        // managers.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Before the first attach the flag is false, so a null base context yields null instead of
        // building a wrapper around null.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initializeComponentContext() {
        // The wrapper and flag are fixed at the first call; a later attach reuses them rather than
        // rebuilding.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Private here, unlike the other two bases, so only the onAttach overloads can trigger it.
     */
    private void inject() {
        if (!injected) {
            injected = true;
            // generatedComponent creates the manager if needed; the cast to FragmentCImpl exposes
            // singletonCImpl.
            ReportFragment_GeneratedInjector injector = (ReportFragment_GeneratedInjector) generatedComponent();
            ReportFragment fragment = (ReportFragment) this;
            // The provided instance is fetched but not stored on the fragment
            SharedPreferences preferences = (SharedPreferences) ((DaggerApp_HiltComponents_SingletonC$FragmentCImpl) injector).singletonCImpl.generateSharedPreferencesProvider
                    .get();
        }
    }

    @Override
    public final void onAttach(Context context) {
        // super.onAttach runs first so the base context exists when the wrapper is created.
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated for this fragment get an inflater whose context is a wrapper bound to it.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    /**
     * A later attach to another
     * activity fails the state check.
     */
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // The field is null on the first attach, which lets the check pass before the wrapper is
        // built.
        ContextWrapper componentContext = this.componentContext;
        Preconditions.checkState(componentContext == null ||  FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
