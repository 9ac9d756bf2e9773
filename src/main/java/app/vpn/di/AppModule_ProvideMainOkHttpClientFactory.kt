/*
 * Supplies an OkHttpClient with the builder's default settings.
 */
package app.vpn.di

import okhttp3.OkHttpClient

object AppModule_ProvideMainOkHttpClientFactory {
    fun provideMainOkHttpClient(module: AppModule): OkHttpClient = OkHttpClient.Builder().build()
}
