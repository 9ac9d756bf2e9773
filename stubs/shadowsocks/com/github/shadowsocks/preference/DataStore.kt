// Stand-in for shadowsocks-android core (com.github.shadowsocks), not served here: no tunnel, state only.
package com.github.shadowsocks.preference

object DataStore {
    val publicStore = RoomPreferenceDataStore()
    val privateStore = RoomPreferenceDataStore()
    val directBootAware: Boolean get() = false
}
