/*
 * Builds the AdManager for dependency injection. get() takes one instance from each of its four
 * providers and passes them, along with the module, to the static provideAdManager, which
 * constructs the manager directly.
 */
package app.vpn.di

import app.vpn.data.local.SharedPreferences
import app.vpn.services.AnalyticsFirebase
import app.vpn.services.ads.AdManager
import app.vpn.services.ads.AdmobManager
import app.vpn.services.ads.YandexAdManager

import dagger.internal.Provider

class AppModule_ProvideAdManagerFactory(
    val module: AppModule,
    val sharedPreferencesProvider: javax.inject.Provider<SharedPreferences>,
    val admobManagerProvider: javax.inject.Provider<AdmobManager>,
    val yandexAdManagerProvider: javax.inject.Provider<YandexAdManager>,
    val analyticsFirebaseProvider: javax.inject.Provider<AnalyticsFirebase>
) : Provider<AdManager> {

    /**
     * Each call asks every provider again, so whether repeated calls share dependencies depends on
     * how those providers are scoped.
     */
    override fun get(): AdManager {
        return provideAdManager(
            module,
            sharedPreferencesProvider.get(),
            admobManagerProvider.get(),
            yandexAdManagerProvider.get(),
            analyticsFirebaseProvider.get()
        )
    }

    companion object {
        @JvmStatic
        fun provideAdManager(
            module: AppModule,
            sharedPreferences: SharedPreferences,
            admobManager: AdmobManager,
            yandexAdManager: YandexAdManager,
            analyticsFirebase: AnalyticsFirebase
        ): AdManager {
            // Arguments follow the AdManager constructor order: preferences, AdMob manager, Yandex
            // manager, analytics.
            return AdManager(
                sharedPreferences,
                admobManager,
                yandexAdManager,
                analyticsFirebase
            )
        }
    }
}
