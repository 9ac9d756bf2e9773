package app.vpn.ui;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProvider$Factory;
import androidx.lifecycle.viewmodel.CreationExtras;

import app.vpn.DaggerApp_HiltComponents_SingletonC$ActivityCImpl;

import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories$ActivityEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager$1;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager$ActivityRetainedComponentViewModel;
import dagger.hilt.internal.GeneratedComponentManager;

import io.grpc.Attributes$Builder;
import io.grpc.okhttp.internal.Headers;

import java.util.Map;

import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Reflection;

/**
 * Base class for MainActivity. It lazily builds the Hilt activity component and supplies Hilt's
 * view-model factory.
 */
public abstract class Hilt_MainActivity extends AppCompatActivity implements GeneratedComponentManager {
    public volatile ActivityComponentManager componentManager;
    public Headers savedStateHandleHolder;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override // androidx.lifecycle.HasDefaultViewModelProviderFactory
    public final ViewModelProvider$Factory getDefaultViewModelProviderFactory() {
        // The framework's own factory is passed to HiltViewModelFactory along with the key map and
        // component builder taken from the activity component.
        ViewModelProvider$Factory defaultFactory = super.getDefaultViewModelProviderFactory();
        Attributes$Builder hiltInternalFactoryFactory = ((DaggerApp_HiltComponents_SingletonC$ActivityCImpl) (DefaultViewModelFactories$ActivityEntryPoint) CloseableKt.get(DefaultViewModelFactories$ActivityEntryPoint.class,
                this)).getHiltInternalFactoryFactory();
        Object creationCallbackKey = HiltViewModelFactory.CREATION_CALLBACK_KEY;
        ViewModelComponentBuilder viewModelComponentBuilder = (ViewModelComponentBuilder) hiltInternalFactoryFactory.newdata;
        Map hiltViewModelKeys = (Map) hiltInternalFactoryFactory.base;
        return new HiltViewModelFactory(hiltViewModelKeys, defaultFactory, viewModelComponentBuilder);
    }

    /**
     * Double-checked locking. The volatile field plus the lock ensure that racing first calls
     * create only one manager, and later reads skip the lock.
     */
    public final ActivityComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    public Hilt_MainActivity() {
        // Registered in the constructor so that injection runs when the context becomes available
        // during super.onCreate. That is before MainActivity's own onCreate code reads the
        // injected fields.
        addOnContextAvailableListener(new Hilt_MainActivity$1((MainActivity) this, 0));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Only applies when the application holds a Hilt component. Otherwise the holder stays
        // null and onDestroy has nothing to clear.
        if (getApplication() instanceof GeneratedComponentManager) {
            ActivityRetainedComponentManager retainedComponentManager = componentManager().activityRetainedComponentManager;
            ComponentActivity viewModelStoreOwner = retainedComponentManager.viewModelStoreOwner;
            // The holder lives in a retained view model, so the same instance survives activity
            // recreation.
            Headers holder = ((ActivityRetainedComponentManager$ActivityRetainedComponentViewModel) new ViewModelProvider(viewModelStoreOwner,
                    new ActivityRetainedComponentManager$1(retainedComponentManager.context))
                    .get(Reflection.getOrCreateKotlinClass(ActivityRetainedComponentManager$ActivityRetainedComponentViewModel.class))).savedStateHandleHolder;
            this.savedStateHandleHolder = holder;
            // Hand the creation extras to the retained saved-state holder once
            if ((CreationExtras) holder.namesAndValues == null) {
                holder.namesAndValues = getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the extras drops this instance's reference, so the next recreated activity can
        // set its own in onCreate.
        Headers holder = this.savedStateHandleHolder;
        if (holder != null) {
            holder.namesAndValues = null;
        }
    }
}
