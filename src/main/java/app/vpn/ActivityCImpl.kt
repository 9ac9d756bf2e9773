/*
 * Activity-level Hilt component that wires view model factories and fragment component builders to
 * the activity, reusing the singleton and retained components it was created with.
 */
package app.vpn

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.internal.LazyClassKeyMap

class `DaggerApp_HiltComponents_SingletonC$ActivityCImpl`(
  @JvmField
  val singletonCImpl: `DaggerApp_HiltComponents_SingletonC$SingletonCImpl`,

  val activityRetainedCImpl: `DaggerApp_HiltComponents_SingletonC$ActivityRetainedCImpl`
) : `App_HiltComponents$ActivityC`() {
  val activityCImpl: `DaggerApp_HiltComponents_SingletonC$ActivityCImpl` = this

  /**
   * The key map names the five view model classes this component knows about; the builder paired
   * with it creates their component from the same singleton and retained parts.
   */
  override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
      DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
          LazyClassKeyMap.of(mapOf("app.vpn.ui.home.HomeViewModel" to true, "app.vpn.ui.MainViewModel" to true, "app.vpn.ui.manageapps.ManageAppsViewModel" to true, "app.vpn.ui.report.ReportViewModel" to true, "app.vpn.ui.splash.SplashViewModel" to true)),
          `DaggerApp_HiltComponents_SingletonC$ViewModelCBuilder`(singletonCImpl, activityRetainedCImpl))

  override fun fragmentComponentBuilder() = `DaggerApp_HiltComponents_SingletonC$FragmentCBuilder`(singletonCImpl, this)
}
