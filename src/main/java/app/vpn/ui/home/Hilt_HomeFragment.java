/*
 * Gives HomeFragment its Hilt dependency-injection setup: a lazily built FragmentComponentManager,
 * a context wrapper tied to this fragment, and one-time field injection on attach. Both onAttach
 * overloads set up the wrapper first and then call inject, which fills the subclass's fields from
 * singleton providers reached through the component. getContext, the layout inflater and the
 * default ViewModel factory all go through the same component, so views and ViewModels created by
 * the fragment can reach its bindings.
 */
package app.vpn.ui.home;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.vpn.DaggerApp_HiltComponents_SingletonC$FragmentCImpl;
import app.vpn.DaggerApp_HiltComponents_SingletonC$SingletonCImpl;
import app.vpn.core.base.BaseFragment;
import app.vpn.core.base.BaseViewModel;
import app.vpn.services.ads.AdManager;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_HomeFragment<Binding extends ViewBinding, ViewModel extends BaseViewModel> extends BaseFragment<Binding, ViewModel> implements GeneratedComponentManager<Object> {

    /**
     * Built once by initializeComponentContext and kept afterwards; onAttach(Activity) checks its
     * activity against the one in a later attach.
     */
    public ContextWrapper componentContext;
    public boolean disableGetContextFix;
    /**
     * Volatile so that the unlocked first check in generatedComponent sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the inner check stops two threads that both saw null from each
        // building a manager.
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
        inject();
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
        inject();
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

    public final void inject() {
        if (!injected) {
            // Set before any lookup, so a second onAttach call skips the whole block.
            injected = true;
            HomeFragment_GeneratedInjector injector = (HomeFragment_GeneratedInjector) generatedComponent();
            HomeFragment fragment = (HomeFragment) (this);
            // The cast assumes the component is a FragmentCImpl, whose singletonCImpl holds the
            // providers read below.
            DaggerApp_HiltComponents_SingletonC$SingletonCImpl singletonCImpl = ((DaggerApp_HiltComponents_SingletonC$FragmentCImpl) injector).singletonCImpl;
            fragment.sharedPreferences = singletonCImpl.generateSharedPreferencesProvider.get();
            fragment.analyticsFirebase = singletonCImpl.provideAnalyticsFirebaseProvider.get();
            fragment.vpnManager = singletonCImpl.provideShadowSocksManagerProvider.get();
            fragment.adManager = (AdManager) singletonCImpl.provideAdManagerProvider.get();
            // The ad managers are resolved here so their instances get created.
            singletonCImpl.provideAdmobManagerProvider.get();
            singletonCImpl.provideYandexAdManagerProvider.get();
        }
    }}
