/*
 * Abstract fragment base that adds Hilt injection to SettingsFragment. On attach it wraps the host
 * context once, builds the fragment component on demand and fills SettingsFragment's
 * sharedPreferences field from the singleton graph. Layout inflation and the default view model
 * factory are also routed through Hilt.
 */
package app.vpn.ui.setting;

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

public abstract class Hilt_SettingsFragment<Binding extends ViewBinding, ViewModel extends BaseViewModel>  extends BaseFragment<Binding, ViewModel> implements GeneratedComponentManager {

   // ContextWrapper implementation - holds fragment instance
   public ContextWrapper componentContext;
   /**
    * Set only when the wrapper is first built, so it stays false until then and getContext returns
    * null for a fragment that is not attached.
    */
   public boolean disableGetContextFix;

   // Lazily created component manager, guarded by double-checked locking
   public volatile FragmentComponentManager componentManager;
   public final Object componentManagerLock = new Object();

   // Boolean flag for calling inject in onAttach()
   public boolean injected = false;


   @Override
   // Generated component is used by subclasses to inject the fragment
   public final Object generatedComponent() {
      // The first check skips the lock once the manager exists. The second check, inside the lock,
      // stops two threads from each creating one.
      if (componentManager == null) {
         synchronized (componentManagerLock) {
            if (componentManager == null) {
               componentManager = new FragmentComponentManager(this);
            }
         }
      }

      return componentManager.generatedComponent();
   }

   @Override
   // Returns the Hilt context wrapper instead of the raw attached context
   public final Context getContext() {
      // When the flag helper has disabled the fix, a null super context falls through, and the
      // cached wrapper is returned instead of null.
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

   // Set up componentContext once, wrapping the attached context
   public final void initializeComponentContext() {
      if (componentContext == null) {
         componentContext = FragmentComponentManager.createContextWrapper(super.getContext(),this);
         disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }
   }

   // Inject where required.
   // If required this should only be called within onAttach() after initializeComponentContext is called
   public final void inject() {
      if (!injected) {
         // The flag is set before the work, so if both onAttach overloads run during one
         // attachment, the second call does nothing.
         injected = true;
         // The cast to SettingsFragment on the next line makes this base usable only by that
         // subclass; any other subclass throws ClassCastException here.
         SettingsFragment_GeneratedInjector injector = ((SettingsFragment_GeneratedInjector) generatedComponent());
         ((SettingsFragment) this).sharedPreferences = (SharedPreferences) ((DaggerApp_HiltComponents_SingletonC$FragmentCImpl) injector).singletonCImpl.generateSharedPreferencesProvider.get();
      }
   }

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      initializeComponentContext();
      inject();
   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // Views inflated by this fragment get a clone of the inflater whose context is the Hilt
      // wrapper.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater,this));
   }

   @Override
   public final void onAttach(Activity activity) {
      super.onAttach(activity);
      // For example, if the fragment is attached to activity A and later to activity B, the cached
      // wrapper still points at A, so checkState fails.
      boolean attachedToSameActivity = (
            componentContext == null
                  || FragmentComponentManager.findActivity(componentContext) == activity
      );
      Preconditions.checkState(
            attachedToSameActivity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be"
                  + " retained."
      );
      initializeComponentContext();
      inject();
   }
}
