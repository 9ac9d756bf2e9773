// Stand-in for shadowsocks-android core (com.github.shadowsocks), not served here: no tunnel, state only.
package com.github.shadowsocks.preference

/**
 * Keeps the values in memory for the life of the process.
 */
class RoomPreferenceDataStore {
    private val values = HashMap<String, Any>()

    fun getBoolean(key: String): Boolean? = values[key] as Boolean?
    fun getString(key: String): String? = values[key] as String?
    fun getLong(key: String): Long? = values[key] as Long?
    fun putBoolean(key: String, value: Boolean) { values[key] = value }
    fun putString(key: String, value: String) { values[key] = value }
    fun putLong(key: String, value: Long) { values[key] = value }
}
