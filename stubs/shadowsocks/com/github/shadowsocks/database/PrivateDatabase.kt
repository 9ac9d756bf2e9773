// Stand-in for shadowsocks-android core (com.github.shadowsocks), not served here: no tunnel, state only.
package com.github.shadowsocks.database

object PrivateDatabase {
    val profileDao = Profile.Dao()
}
