/*
 * Connects the paywall fragment to the dependency graph. On attach it builds a context wrapper
 * bound to the fragment, then fills four fields of the PaywallFragment subclass from singleton
 * providers, once per instance. getContext and the layout inflater hand out wrappers made by
 * FragmentComponentManager, and the ViewModel factory goes through DefaultViewModelFactories. The
 * component manager is created lazily under a lock, and inject reaches it only through
 * generatedComponent.
 */
package app.vpn.ui.paywall;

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
import app.vpn.data.local.SharedPreferences;
import app.vpn.services.AnalyticsFirebase;
import app.vpn.services.ShadowSocksManager;
import app.vpn.services.SubscriptionManager;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Meant to be extended by PaywallFragment only, since inject casts this to that type; any other
 * subclass would throw ClassCastException on attach.
 */
public abstract class Hilt_PaywallFragment<Binding extends ViewBinding, ViewModel extends BaseViewModel> extends BaseFragment<Binding, ViewModel> implements GeneratedComponentManager<Object> {
    public ContextWrapper componentContext;

    /**
     * Volatile pairs with the lock for double-checked creation, so a thread that skips the lock
     * still sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    /**
     * Stays false until initializeComponentContext reads it, so before the first attach getContext
     * returns null whenever the base context is null.
     */
    public boolean disableGetContextFix;

    /**
     * Both onAttach overloads call inject, so this flag keeps the fields from being assigned twice
     * in one attach.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // The outer check avoids locking once the manager exists; the inner check stops two
        // threads that both saw null from each creating one.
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
        // Once the flag is read as true, the stored wrapper is returned even after the base
        // context becomes null; the flag can only be true after the wrapper was built, so
        // initialization is never attempted on a null base.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass's default factory is passed to getFragmentFactory, which returns the
        // factory used for ViewModels scoped to this fragment.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initializeComponentContext() {
        // Only the first call builds the wrapper and reads the flag, so later attaches keep the
        // first base context; onAttach(Activity) checks that it matches.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void inject() {
        if (!injected) {
            injected = true;
            // generatedComponent creates the manager on first use; the result is cast to
            // FragmentCImpl to reach the singletonCImpl providers.
            PaywallFragment_GeneratedInjector injector = (PaywallFragment_GeneratedInjector) generatedComponent();
            PaywallFragment fragment = (PaywallFragment) this;
            DaggerApp_HiltComponents_SingletonC$SingletonCImpl singletonCImpl = ((DaggerApp_HiltComponents_SingletonC$FragmentCImpl) injector).singletonCImpl;
            // Each field gets the value of the matching singleton provider, so these four
            // dependencies come from the singleton component.
            fragment.sharedPreferences = (SharedPreferences) singletonCImpl.generateSharedPreferencesProvider.get();
            fragment.subscriptionManager = (SubscriptionManager) singletonCImpl.provideSubscriptionManagerProvider.get();
            fragment.analyticsFirebase = (AnalyticsFirebase) singletonCImpl.provideAnalyticsFirebaseProvider.get();
            fragment.shadowSocksManager = (ShadowSocksManager) singletonCImpl.provideShadowSocksManagerProvider.get();
        }
    }

    @Override
    public final void onAttach(Context context) {
        // The superclass attaches first so super.getContext() is non-null when the wrapper is
        // built.
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater with a wrapper of itself makes views inflated for this fragment use
        // a context bound to it.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    /**
     * Attaching again to a different activity fails the state check, because the wrapper stays bound to the first one.
     */
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // On the first attach the field is still null, so the check passes and the wrapper is then
        // built from this activity.
        ContextWrapper componentContext = this.componentContext;
        Preconditions.checkState(componentContext == null ||  FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
