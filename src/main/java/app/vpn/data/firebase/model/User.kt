/*
 * Firebase model of a user record. Every field has a default, so Kotlin generates the no-argument
 * constructor that mapping needs. PropertyName, imported as h_2, ties each camel-case property to
 * its snake_case key.
 */
package app.vpn.data.firebase.model

import com.google.firebase.database.PropertyName as h_2

import androidx.annotation.Keep

import com.google.firebase.Timestamp

/**
 * Keep stops code shrinking from removing or renaming the class, which the name-based mapping
 * depends on.
 */
@Keep
data class User(
    @get:h_2("app_version") @field:h_2("app_version") val appVersion: String = "",
    @get:h_2("origin_app_version") @field:h_2("origin_app_version") val originAppVersion: String = "",
    @get:h_2("auth_type") @field:h_2("auth_type") val authType: String = "",
    @get:h_2("fcm_id") @field:h_2("fcm_id") val fcmID: String = "",
    val id: String = "",
    @get:h_2("is_premium") @field:h_2("is_premium") val isPremium: Boolean = false,
    @get:h_2("last_login") @field:h_2("last_login") val lastLogin: Timestamp? = null,
    val platform: String = "",
    @get:h_2("registered_at") @field:h_2("registered_at") val registeredAt: Timestamp? = null,
    @get:h_2("country") @field:h_2("country") val country: String? = null
)
