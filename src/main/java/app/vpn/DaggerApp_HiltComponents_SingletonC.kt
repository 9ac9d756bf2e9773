/*
 * Builds a chain of Hilt components in which every child keeps a reference to the one singleton
 * implementation. App builds the singleton, the retained-activity component passes itself to the
 * activity builders, and the activity component is passed to the fragment components. The
 * view-model component serves the map of view-model providers. The child builders accept Hilt's
 * per-scope arguments (saved-state holder, activity, fragment, saved-state handle, view-model
 * lifecycle) and drop them. As a result, no child component keeps state of its own apart from the
 * retained lifecycle.
 */
package app.vpn

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.vpn.di.AppModule
import dagger.hilt.android.ActivityRetainedLifecycle
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.internal.LazyClassKeyMap
import javax.inject.Provider

/** Builds the singleton component; App asks for it with the application context and AppModule. */
object DaggerApp_HiltComponents_SingletonC {
  /**
   * Each call returns a fresh Builder with neither module set.
   */
  fun builder() = Builder()

  class Builder {
    // Optional: build falls back to a new AppModule when this is never set.
    private var appModule: AppModule? = null
    // Required: build throws a NullPointerException through !! if applicationContextModule was not
    // called first.
    private var applicationContextModule: ApplicationContextModule? = null

    // Both setters return the same Builder so calls chain as App does; setting a module twice
    // keeps the last one.
    fun appModule(appModule: AppModule) = apply { this.appModule = appModule }

    fun applicationContextModule(applicationContextModule: ApplicationContextModule) =
      apply { this.applicationContextModule = applicationContextModule }

    // Example: builder().applicationContextModule(m).build() yields a SingletonCImpl with a
    // default AppModule, while builder().build() alone fails on the missing context module.
    fun build(): `App_HiltComponents$SingletonC` =
      `DaggerApp_HiltComponents_SingletonC$SingletonCImpl`(appModule ?: AppModule(), applicationContextModule!!)
  }
}

class `DaggerApp_HiltComponents_SingletonC$ActivityRetainedCBuilder`(
  val singletonCImpl: `DaggerApp_HiltComponents_SingletonC$SingletonCImpl`
) : ActivityRetainedComponentBuilder {
  /**
   * Returns itself without keeping the holder, so the retained component never receives it.
   */
  override fun savedStateHandleHolder(savedStateHandleHolder: SavedStateHandleHolder) = this

  /**
   * Each build makes a new retained component tied to the same singleton.
   */
  override fun build() = `DaggerApp_HiltComponents_SingletonC$ActivityRetainedCImpl`(singletonCImpl)
}

class `DaggerApp_HiltComponents_SingletonC$ActivityRetainedCImpl`(
  val singletonCImpl: `DaggerApp_HiltComponents_SingletonC$SingletonCImpl`
) : `App_HiltComponents$ActivityRetainedC`() {
  /**
   * Created once per retained component and returned unchanged by getActivityRetainedLifecycle, so
   * every caller on one retained component shares it.
   */
  private val lifecycle = ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle()

  override fun getActivityRetainedLifecycle(): ActivityRetainedLifecycle = lifecycle

  /**
   * Passes itself along so activity components can reach the retained scope as well as the
   * singleton; each call gives a new builder.
   */
  override fun activityComponentBuilder() = `DaggerApp_HiltComponents_SingletonC$ActivityCBuilder`(singletonCImpl, this)
}

class `DaggerApp_HiltComponents_SingletonC$ActivityCBuilder`(
  val singletonCImpl: `DaggerApp_HiltComponents_SingletonC$SingletonCImpl`,
  val activityRetainedCImpl: `DaggerApp_HiltComponents_SingletonC$ActivityRetainedCImpl`
) : ActivityComponentBuilder {
  /**
   * The activity is ignored; build uses only the two parent components.
   */
  override fun activity(activity: Activity) = this

  override fun build() = `DaggerApp_HiltComponents_SingletonC$ActivityCImpl`(singletonCImpl, activityRetainedCImpl)
}

class `DaggerApp_HiltComponents_SingletonC$FragmentCBuilder`(
  val singletonCImpl: `DaggerApp_HiltComponents_SingletonC$SingletonCImpl`,
  val activityCImpl: `DaggerApp_HiltComponents_SingletonC$ActivityCImpl`
) : FragmentComponentBuilder {
  /**
   * The fragment is ignored, so fragment components differ only by the activity component they
   * hold.
   */
  override fun fragment(fragment: Fragment) = this

  override fun build() = `DaggerApp_HiltComponents_SingletonC$FragmentCImpl`(singletonCImpl, activityCImpl)
}

/** The Hilt_* fragments read singletonCImpl; view models come from the activity's factory. */
class `DaggerApp_HiltComponents_SingletonC$FragmentCImpl`(
  @JvmField val singletonCImpl: `DaggerApp_HiltComponents_SingletonC$SingletonCImpl`,
  val activityCImpl: `DaggerApp_HiltComponents_SingletonC$ActivityCImpl`
) : `App_HiltComponents$FragmentC`() {
  override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
    activityCImpl.getHiltInternalFactoryFactory()
}

class `DaggerApp_HiltComponents_SingletonC$ViewModelCBuilder`(
  val singletonCImpl: `DaggerApp_HiltComponents_SingletonC$SingletonCImpl`,
  val activityRetainedCImpl: `DaggerApp_HiltComponents_SingletonC$ActivityRetainedCImpl`
) : ViewModelComponentBuilder {
  /**
   * The handle, and the lifecycle set below, are dropped, and build passes only the singleton, so
   * the view-model component has no saved-state handle to offer.
   */
  override fun savedStateHandle(handle: SavedStateHandle) = this

  override fun viewModelLifecycle(viewModelLifecycle: ViewModelLifecycle) = this

  override fun build() = `DaggerApp_HiltComponents_SingletonC$ViewModelCImpl`(singletonCImpl)
}

/** The five keyed view models: four built anew by SwitchingProvider class 1, MainViewModel shared. */
class `DaggerApp_HiltComponents_SingletonC$ViewModelCImpl`(
  val singletonCImpl: `DaggerApp_HiltComponents_SingletonC$SingletonCImpl`
) : `App_HiltComponents$ViewModelC`() {
  /**
   * Keys are fully qualified class-name strings, and LazyClassKeyMap.of turns them into a map that
   * a Class key looks up by its name. The unchecked cast widens the MainViewModel provider to
   * Provider<ViewModel>. In the four SwitchingProvider entries the second argument, 0 to 3, tells
   * them apart.
   */
  @Suppress("UNCHECKED_CAST")
  override fun getHiltViewModelMap(): Map<Class<*>, Provider<ViewModel>> = LazyClassKeyMap.of(mapOf(
    "app.vpn.ui.home.HomeViewModel" to `DaggerApp_HiltComponents_SingletonC$SingletonCImpl`.SwitchingProvider<ViewModel>(singletonCImpl, 0, 1),
    "app.vpn.ui.MainViewModel" to singletonCImpl.provideMainViewModelProvider as Provider<ViewModel>,
    "app.vpn.ui.manageapps.ManageAppsViewModel" to `DaggerApp_HiltComponents_SingletonC$SingletonCImpl`.SwitchingProvider<ViewModel>(singletonCImpl, 1, 1),
    "app.vpn.ui.report.ReportViewModel" to `DaggerApp_HiltComponents_SingletonC$SingletonCImpl`.SwitchingProvider<ViewModel>(singletonCImpl, 2, 1),
    "app.vpn.ui.splash.SplashViewModel" to `DaggerApp_HiltComponents_SingletonC$SingletonCImpl`.SwitchingProvider<ViewModel>(singletonCImpl, 3, 1)))

  /**
   * Empty, so the factory finds no view model here that needs assisted creation.
   */
  override fun getHiltViewModelAssistedMap(): Map<Class<*>, Any> = emptyMap()
}
