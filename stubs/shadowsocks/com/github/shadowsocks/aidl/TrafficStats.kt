// Stand-in for shadowsocks-android core (com.github.shadowsocks), not served here: no tunnel, state only.
package com.github.shadowsocks.aidl

data class TrafficStats(
    val txRate: Long = 0L,
    val rxRate: Long = 0L,
    val txTotal: Long = 0L,
    val rxTotal: Long = 0L
)
