package app.vpn.di

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object AppModule_ProvideRetrofitFactory {
    // Slack incoming webhooks are posted to this host.
    fun provideRetrofit(module: AppModule, okHttpClient: OkHttpClient): Retrofit = Retrofit.Builder()
        .baseUrl("https://hooks.slack.com/")
        .client(okHttpClient)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
}
