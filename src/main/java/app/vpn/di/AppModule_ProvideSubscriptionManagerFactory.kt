/*
 * Builds the SubscriptionManager for injection. get() resolves the context, coroutine scope,
 * preferences and analytics from their providers and hands them to provideSubscriptionManager.
 * That method reads the product id from string resources and wires a callback that stores purchase
 * state in preferences.
 */
package app.vpn.di

import android.content.Context

import app.start.vpn.russia.R
import app.vpn.data.local.SharedPreferences
import app.vpn.services.AnalyticsFirebase
import app.vpn.services.SubscriptionManager

import dagger.internal.Provider

import kotlinx.coroutines.CoroutineScope

class AppModule_ProvideSubscriptionManagerFactory(
    val module: AppModule,
    val contextProvider: javax.inject.Provider<Context>,
    val coroutineScopeProvider: javax.inject.Provider<CoroutineScope>,
    val sharedPreferencesProvider: javax.inject.Provider<SharedPreferences>,
    val analyticsFirebaseProvider: javax.inject.Provider<AnalyticsFirebase>
) : Provider<SubscriptionManager> {

    override fun get(): SubscriptionManager {
        return provideSubscriptionManager(
            module,
            contextProvider.get(),
            coroutineScopeProvider.get(),
            sharedPreferencesProvider.get(),
            analyticsFirebaseProvider.get()
        )
    }

    companion object {
        @JvmStatic
        fun provideSubscriptionManager(
            module: AppModule,
            context: Context,
            coroutineScope: CoroutineScope,
            sharedPreferences: SharedPreferences,
            analyticsFirebase: AnalyticsFirebase
        ): SubscriptionManager {
            // The id is read through the given Context on every call, so it follows that context's
            // resource configuration.
            val id = context.getString(R.string.subscription_product_id)

            // The lambda writes each reported purchase result into
            // sharedPreferences.isSubscription. The same preferences instance is also passed to
            // the manager itself.
            return SubscriptionManager(
                context,
                id,
                { isPurchase -> sharedPreferences.isSubscription = isPurchase },
                coroutineScope,
                analyticsFirebase,
                sharedPreferences
            )
        }
    }
}
