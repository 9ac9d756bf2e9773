/*
 * Holds the VPN screen's state as LiveData: the server list, the chosen server, the connection
 * state, plus release, traffic and purchase values. getServerList attaches a ServerListListener to
 * the database root, and that listener posts the sorted list into _servers. setActiveServer then
 * resolves a server from that list using the stored active server id and the premium flag, saves
 * the chosen id under "ActiveServer" and posts the server. It reads servers.value, so it can only
 * pick a server after the list has arrived.
 */
package app.vpn.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.vpn.core.base.BaseViewModel
import app.vpn.data.firebase.RealmDatabase
import app.vpn.data.local.SharedPreferences
import app.vpn.data.local.VPNState
import app.vpn.domain.model.Release
import app.vpn.domain.model.ShadowSocksServer
import app.vpn.domain.repository.SlackRepository
import app.vpn.services.ShadowSocksManager
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.launch
import timber.log.Timber

class MainViewModel(
    val realmDatabase: RealmDatabase,
    val remoteConfig: FirebaseRemoteConfig,
    val shadowSocksManager: ShadowSocksManager,
    val prefs: SharedPreferences,
    val slackRepository: SlackRepository
) : BaseViewModel() {

    val _adSDKReady = MutableLiveData<Boolean>()
    val _purchaseSuccessState = MutableLiveData<Unit>()
    val purchaseSuccessState: MutableLiveData<Unit> = _purchaseSuccessState

    val _servers = MutableLiveData<List<ShadowSocksServer>>()
    val servers: MutableLiveData<List<ShadowSocksServer>> = _servers

    val _vpnState = MutableLiveData<VPNState>()
    val vpnState: MutableLiveData<VPNState> = _vpnState

    val _activeServer = MutableLiveData<ShadowSocksServer>()

    // Exposed as a field so it does not clash with getActiveServer()
    @JvmField
    val activeServer: MutableLiveData<ShadowSocksServer> = _activeServer

    val usedTrafficAmount = MutableLiveData<Int>()

    val _lastRelease = MutableLiveData<Release>()
    val lastRelease: MutableLiveData<Release> = _lastRelease

    val lastReleaseDialogShown = MutableLiveData<Boolean>()

    init {
        // The fetch result is only logged; nothing here reads values from remoteConfig.
        remoteConfig.fetchAndActivate()
            .addOnCompleteListener { task ->
                Timber.tag("MainViewModel").d("fetchAndActivate: %s", task.isSuccessful)
            }
        _adSDKReady.postValue(false)
    }

    fun getActiveServer(): ShadowSocksServer? {
        // With no posted server, this falls back to the first listed server, which is the lowest
        // order after sorting. It returns null while the list is missing or empty.
        return if (activeServer.value != null) {
            activeServer.value
        } else {
            servers.value?.firstOrNull()
        }
    }

    fun getPremiumServerRandomly(): ShadowSocksServer? {
        // Null when the list has not loaded or holds no premium server.
        val premiumServers = servers.value?.filter { it.premium }
        return premiumServers?.randomOrNull()
    }

    fun getServerList(): MutableLiveData<List<ShadowSocksServer>> {
        // This guard stops further listeners once the list has arrived. Each call made before the
        // first snapshot is delivered adds another listener.
        if (servers.value == null) {
            val database = realmDatabase.database
            val databaseReference = database.reference
            databaseReference.addValueEventListener(ServerListListener(this))
        }
        return servers
    }

    fun setActiveServer(id: String) {
        // Stores the id with apply, then resolves the server through the parameterless overload
        // below.
        prefs.sharedPreferences.edit().putString("ActiveServer", id).apply()
        Timber.tag("MainViewModel").d("setActiveServer $id")
        setActiveServer()
    }


    fun updateVPNState(state: String) {
        Timber.tag("MainViewModel").d(state)
        // Any other string is ignored and leaves the state unchanged; note that "Stopped" maps to
        // Disconnected.
        when (state) {
            "Connecting" -> _vpnState.postValue(VPNState.Connecting)
            "Connected" -> _vpnState.postValue(VPNState.Connected)
            "Stopping" -> _vpnState.postValue(VPNState.Stopping)
            "Stopped" -> _vpnState.postValue(VPNState.Disconnected)
        }
    }

    fun setActiveServer(): MutableLiveData<ShadowSocksServer> {
        val sharedPreferences = prefs.sharedPreferences
        // Without a purchase, a stored id that matches a premium server has its "ActiveServer"
        // entry blanked before resolution.
        if (!prefs.premiumPurchased) {
            servers.value?.let {
                if (it.isNotEmpty()) {
                    for (server in it) {
                        if (server.premium && server.id == prefs.activeServerId) {
                            sharedPreferences.edit().putString("ActiveServer", "").apply()
                            break
                        }
                    }
                }
            }
        }
        var server: ShadowSocksServer? = null
        // No stored id means a random free server is picked. The result is null if the list is not
        // loaded or has no free servers.
        if (prefs.activeServerId.isEmpty()) {
            server = servers.value?.filterNot { it.premium }?.randomOrNull()
            if (server != null) {
                sharedPreferences.edit().putString("ActiveServer", server.id.toString()).apply()
            }
        } else {
            // A stored id with no list yet leaves server null, so nothing is posted.
            if (servers.value != null) {
                val filterServerList = servers.value?.find { item -> item.id == prefs.activeServerId }
                if (filterServerList != null) {
                    server = filterServerList
                } else {
                    // For example, if the stored id is gone from the list and premium is not
                    // purchased, a random free server is chosen and saved.
                    val freeServers = servers.value?.filterNot { it.premium }
                    val premiumServers = servers.value?.filter { it.premium }
                    server = if (!prefs.premiumPurchased) {
                        freeServers?.randomOrNull()
                    } else {
                        premiumServers?.randomOrNull()
                    }
                    if (server != null) {
                        sharedPreferences.edit().putString("ActiveServer", server.id.toString()).apply()
                    }
                }
            }
        }
        // The same LiveData is returned either way. Because postValue dispatches later, observers
        // see the new server after this returns.
        if (server != null) {
            _activeServer.postValue(server)
        }
        return activeServer
    }


    fun sendSlackMessage(message: String) {
        viewModelScope.launch {
            slackRepository.sendMessage(message)
        }
    }
}
