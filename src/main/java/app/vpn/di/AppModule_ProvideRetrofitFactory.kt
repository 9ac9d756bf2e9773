package app.vpn.di

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object AppModule_ProvideRetrofitFactory {
    // Retrofit requires a base URL; SlackApiService.WEBHOOK_URL is absolute, so requests go there instead.
    fun provideRetrofit(module: AppModule, okHttpClient: OkHttpClient): Retrofit = Retrofit.Builder()
        .baseUrl("https://hooks.slack.com/")
        .client(okHttpClient)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
}
