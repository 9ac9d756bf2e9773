// Stand-in for shadowsocks-android core (com.github.shadowsocks), not served here: no tunnel, state only.
package com.github.shadowsocks

import android.os.Handler
import android.os.Looper
import com.github.shadowsocks.aidl.TrafficStats
import com.github.shadowsocks.bg.BaseService

/**
 * The VPN service is a device; here it only moves through its states, Connecting -> Connected on
 * start and Stopping -> Stopped on stop, each state in its own main-thread message, to every
 * connected callback.
 * No bytes pass, so traffic is reported as zero.
 */
object Core {
    var state = BaseService.State.Stopped
        private set
    internal val callbacks = LinkedHashSet<ShadowsocksConnection.Callback>()
    private val handler = Handler(Looper.getMainLooper())

    fun startService() {
        handler.post {
            report(BaseService.State.Connecting)
            handler.post {
                report(BaseService.State.Connected)
                for (callback in callbacks.toList()) callback.trafficUpdated(0L, TrafficStats())
            }
        }
    }

    fun stopService() {
        handler.post {
            if (state == BaseService.State.Stopped) return@post
            report(BaseService.State.Stopping)
            handler.post { report(BaseService.State.Stopped) }
        }
    }

    private fun report(newState: BaseService.State) {
        state = newState
        for (callback in callbacks.toList()) callback.stateChanged(newState, null, null)
    }
}
