/*
 * Each failure method builds a fresh Bundle holding the error text and logs it to Firebase under a
 * fixed event name. It then writes a debug line and sends the same name and error to Amplitude.
 * Both analytics clients are built once per instance, so every event from one instance goes
 * through the same pair.
 */
package app.vpn.services

import android.content.Context
import android.os.Bundle
import app.start.vpn.russia.R
import app.vpn.data.local.SharedPreferences
import com.amplitude.android.Amplitude
import com.amplitude.android.Configuration
import com.google.firebase.analytics.FirebaseAnalytics
import timber.log.Timber

/**
 * Sends app events to Firebase Analytics and Amplitude; Amplitude uploads to the
 * amplitude_server_url setting.
 */
class AnalyticsFirebase(context: Context, val prefs: SharedPreferences) {

    val firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)

    /**
     * The key and upload server come from string resources resolved with the passed context. The
     * client itself is given the application context rather than the caller's.
     */
    val amplitude = Amplitude(
        Configuration(
            apiKey = context.getString(R.string.amplitude_api_key),
            context = context.applicationContext,
            serverUrl = context.getString(R.string.amplitude_server_url)
        )
    )

    fun logEvent(bundle: Bundle, name: String) {
        firebaseAnalytics.logEvent(name, bundle)
    }

    fun subscribeFailure(error: String) {
        val bundle = getBundle()
        bundle.putString("error", error)
        logEvent(bundle, "subscribe_failure")
        Timber.tag("AnalyticsFirebase").d("subscribeFailure: subscribe_failure $bundle")
        amplitude.track("subscribe_failure", mutableMapOf("error" to error))
    }

    fun admobShowFailure(error: String) {
        val bundle = getBundle()
        bundle.putString("error", error)
        logEvent(bundle, "admob_show_failure")
        Timber.tag("AnalyticsFirebase").d("admobShowFailure: admob_show_failure $bundle")
        amplitude.track("admob_show_failure", mutableMapOf("error" to error))
    }

    fun yandexShowFailure(error: String) {
        val bundle = getBundle()
        bundle.putString("error", error)
        logEvent(bundle, "yandex_show_failure")
        Timber.tag("AnalyticsFirebase").d("yandexShowFailure: yandex_show_failure $bundle")
        amplitude.track("yandex_show_failure", mutableMapOf("error" to error))
    }

    companion object {
        /**
         * Returns a new empty Bundle on each call, so events never share extras.
         */
        @JvmStatic
        fun getBundle(): Bundle = Bundle()
    }
}
