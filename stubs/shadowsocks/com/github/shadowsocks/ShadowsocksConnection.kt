// Stand-in for shadowsocks-android core (com.github.shadowsocks), not served here: no tunnel, state only.
package com.github.shadowsocks

import android.content.Context
import com.github.shadowsocks.aidl.TrafficStats
import com.github.shadowsocks.bg.BaseService

class ShadowsocksConnection {
    interface Callback {
        fun stateChanged(state: BaseService.State, profileName: String?, msg: String?)
        fun trafficUpdated(profileId: Long, stats: TrafficStats)
    }

    private var callback: Callback? = null

    /**
     * Registers the callback and reports the current state to it, as binding the service does.
     */
    fun connect(context: Context, callback: Callback) {
        if (this.callback != null) return
        this.callback = callback
        Core.callbacks.add(callback)
        callback.stateChanged(Core.state, null, null)
    }
}
