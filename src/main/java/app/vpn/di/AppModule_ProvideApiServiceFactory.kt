/*
 * Builds the Slack webhook client as a Retrofit proxy from the provided Retrofit.
 */
package app.vpn.di

import app.vpn.data.remote.SlackApiService
import retrofit2.Retrofit

object AppModule_ProvideApiServiceFactory {
    fun provideApiService(module: AppModule, retrofit: Retrofit): SlackApiService = retrofit.create(SlackApiService::class.java)
}
