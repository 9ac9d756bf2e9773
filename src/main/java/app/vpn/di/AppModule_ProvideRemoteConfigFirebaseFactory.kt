/*
 * Returns the default FirebaseRemoteConfig instance, which is shared across the process.
 */
package app.vpn.di

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

object AppModule_ProvideRemoteConfigFirebaseFactory {
    fun provideRemoteConfigFirebase(module: AppModule): FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
}
