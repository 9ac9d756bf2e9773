/*
 * Builds MainViewModel directly from the component's database, remote config, VPN manager,
 * preferences and Slack repository, passing them in the constructor's order. Every call returns a
 * new view model.
 */
package app.vpn.di

import app.vpn.data.firebase.RealmDatabase
import app.vpn.data.local.SharedPreferences
import app.vpn.domain.repository.SlackRepository
import app.vpn.services.ShadowSocksManager
import app.vpn.ui.MainViewModel
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

object AppModule_ProvideMainViewModelFactory {
    fun provideMainViewModel(
        module: AppModule,
        realmDatabase: RealmDatabase,
        remoteConfig: FirebaseRemoteConfig,
        shadowSocksManager: ShadowSocksManager,
        sharedPreferences: SharedPreferences,
        slackRepository: SlackRepository
    ): MainViewModel = MainViewModel(realmDatabase, remoteConfig, shadowSocksManager, sharedPreferences, slackRepository)
}
