package app.vpn

import com.android.billingclient.api.zzbk
import com.google.common.collect.RegularImmutableMap
import dagger.internal.LazyClassKeyMap
import io.grpc.`Attributes$Builder`

class `DaggerApp_HiltComponents_SingletonC$ActivityCImpl`(
  val singletonCImpl: `DaggerApp_HiltComponents_SingletonC$SingletonCImpl`,

  val activityRetainedCImpl: `DaggerApp_HiltComponents_SingletonC$ActivityRetainedCImpl`
) : `App_HiltComponents$ActivityC`() {
  val activityCImpl: `DaggerApp_HiltComponents_SingletonC$ActivityCImpl` = this

  /**
   * View models are keyed by fully qualified class name, each listed one mapped to true; a view
   * model missing from this map gets no entry.
   */
  fun getHiltInternalFactoryFactory(): `Attributes$Builder` =
      `Attributes$Builder`(
          13,
          LazyClassKeyMap<Boolean>(RegularImmutableMap.of("app.vpn.ui.home.HomeViewModel", java.lang.Boolean.TRUE, "app.vpn.ui.MainViewModel", java.lang.Boolean.TRUE, "app.vpn.ui.manageapps.ManageAppsViewModel", java.lang.Boolean.TRUE, "app.vpn.ui.report.ReportViewModel", java.lang.Boolean.TRUE, "app.vpn.ui.splash.SplashViewModel", java.lang.Boolean.TRUE)),
          zzbk(10, singletonCImpl, activityRetainedCImpl))
}
