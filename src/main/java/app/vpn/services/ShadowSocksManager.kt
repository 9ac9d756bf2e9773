package app.vpn.services

import android.content.Context
import app.vpn.data.local.SharedPreferences
import app.vpn.ui.MainViewModel
import com.github.shadowsocks.Core
import com.github.shadowsocks.ShadowsocksConnection
import com.github.shadowsocks.aidl.TrafficStats
import com.github.shadowsocks.bg.BaseService

/**
 * Listens to the shadowsocks service for MainViewModel: each state change goes to updateVPNState
 * by name and the total traffic to usedTrafficAmount. The service itself is started through
 * MainActivity's vpnConnect launcher.
 */
class ShadowSocksManager(val context: Context, val prefs: SharedPreferences) : ShadowsocksConnection.Callback {

    private val connection = ShadowsocksConnection()
    private var mainViewModel: MainViewModel? = null

    fun connect(mainViewModel: MainViewModel) {
        this.mainViewModel = mainViewModel
        connection.connect(context, this)
    }

    fun disconnect() {
        Core.stopService()
    }

    override fun stateChanged(state: BaseService.State, profileName: String?, msg: String?) {
        mainViewModel?.updateVPNState(state.name)
    }

    override fun trafficUpdated(profileId: Long, stats: TrafficStats) {
        mainViewModel?.usedTrafficAmount?.postValue((stats.txTotal + stats.rxTotal).toInt())
    }
}
