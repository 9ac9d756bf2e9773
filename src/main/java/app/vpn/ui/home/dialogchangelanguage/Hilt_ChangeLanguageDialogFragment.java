/*
 * Injects ChangeLanguageDialogFragment through Hilt and gives it a context tied to its fragment
 * component. On attach, initializeComponentContext wraps the host context once, then inject fills
 * the fragment's field from the component. After that, getContext, the layout inflater and the
 * default view model factory all go through that component. The component manager is made lazily
 * and shared by every caller of generatedComponent.
 */
package app.vpn.ui.home.dialogchangelanguage;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import app.vpn.DaggerApp_HiltComponents_SingletonC$FragmentCImpl;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * Base for ChangeLanguageDialogFragment only: inject() casts this to that type and fills in
 * sharedPreferences.
 */
public abstract class Hilt_ChangeLanguageDialogFragment extends DialogFragment implements GeneratedComponentManager<Object> {

    public ContextWrapper componentContext;
    public boolean disableGetContextFix;
    /**
     * volatile and the lock make the lazy creation in generatedComponent happen once even when
     * threads race, because the second null check runs under the lock.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Both onAttach overloads call inject, and Fragment's onAttach(Context) calls
     * onAttach(Activity) when the host is an activity. This flag keeps injection to one pass.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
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
        // Before attach or after detach the base context is null, and null is returned unless the
        // fix is disabled. In that case the wrapper kept from an earlier attach is returned.
        if (super.getContext() == null && !disableGetContextFix) {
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
        // A kept wrapper must belong to the activity now attaching; otherwise an
        // IllegalStateException is thrown.
        Preconditions.checkState(
                wrappedContext == null
                        || FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");
        initializeComponentContext();
        inject();
    }

    public final void initializeComponentContext() {
        // Runs only once per instance, so the wrapper and the flag are both fixed at the first
        // attach.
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
        // Views inflated by this fragment get a context wrapped around its component rather than
        // the bare host context.
        return baseLayoutInflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
    }

    public final void inject() {
        if (!injected) {
            injected = true;
            ChangeLanguageDialogFragment_GeneratedInjector injector = (ChangeLanguageDialogFragment_GeneratedInjector) generatedComponent();
            ChangeLanguageDialogFragment fragment = (ChangeLanguageDialogFragment) this;
            fragment.sharedPreferences = ((DaggerApp_HiltComponents_SingletonC$FragmentCImpl) injector).singletonCImpl.generateSharedPreferencesProvider.get();
        }
    }
}
