/*
 * Builds an AnalyticsFirebase from the context and preferences the component supplies, making a
 * new one on each call.
 */
package app.vpn.di

import android.content.Context
import app.vpn.data.local.SharedPreferences
import app.vpn.services.AnalyticsFirebase

object AppModule_ProvideAnalyticsFirebaseFactory {
    fun provideAnalyticsFirebase(module: AppModule, context: Context, sharedPreferences: SharedPreferences): AnalyticsFirebase =
        AnalyticsFirebase(context, sharedPreferences)
}
