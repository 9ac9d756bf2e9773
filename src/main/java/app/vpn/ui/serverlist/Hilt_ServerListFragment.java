/*
 * Connects the server list fragment to the dependency graph. The first attach builds a context
 * wrapper bound to the fragment and then assigns its sharedPreferences field from the singleton
 * provider, guarded so it happens once. getContext and the layout inflater return wrappers from
 * FragmentComponentManager, and the ViewModel factory is wrapped by DefaultViewModelFactories. The
 * component manager is created lazily, with a lock so concurrent callers share one instance.
 */
package app.vpn.ui.serverlist;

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
 * inject casts this to ServerListFragment, so only that subclass can attach without a
 * ClassCastException.
 */
public abstract class Hilt_ServerListFragment<Binding extends ViewBinding, ViewModel extends BaseViewModel> extends BaseFragment<Binding, ViewModel> implements GeneratedComponentManager<Object> {
    public ContextWrapper componentContext;

    /**
     * Volatile so the double-checked creation in generatedComponent publishes a complete manager
     * to every thread.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    /**
     * False until the first initializeComponentContext, which makes getContext return null while
     * detached.
     */
    public boolean disableGetContextFix;

    /**
     * Prevents the second onAttach overload from assigning the field again.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // The first check skips the lock after creation; the second, inside it, keeps a racing
        // thread from making another manager.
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
        // A true flag means the stored wrapper is returned even when the base context is null.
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
        // Runs its body once; afterwards the wrapper keeps the first base context.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void inject() {
        if (!injected) {
            injected = true;
            // The cast to FragmentCImpl lets the code read the sharedPreferences provider from
            // singletonCImpl.
            ServerListFragment_GeneratedInjector injector = (ServerListFragment_GeneratedInjector) generatedComponent();
            ((ServerListFragment) this).sharedPreferences = (SharedPreferences) ((DaggerApp_HiltComponents_SingletonC$FragmentCImpl) injector).singletonCImpl.generateSharedPreferencesProvider
                    .get();
        }
    }

    @Override
    public final void onAttach(Context context) {
        // The superclass attaches first so the wrapper can be built from a non-null base context.
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater carries a context wrapper bound to this fragment.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    /**
     * The state check rejects reattaching to a different activity than the one the wrapper already holds.
     */
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Null before the first attach, so the check only bites on a second attach.
        ContextWrapper componentContext = this.componentContext;
        Preconditions.checkState(componentContext == null ||  FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
