package app.vpn.ui

import android.os.Bundle
import androidx.activity.viewModels
import app.vpn.core.extentions.CommonExtKt.setLocale
import app.vpn.data.local.SharedPreferences
import app.vpn.databinding.ActivityMainBinding
import app.vpn.services.AnalyticsFirebase
import app.vpn.services.ShadowSocksManager
import app.vpn.services.ads.YandexAdManager
import com.github.shadowsocks.contract.StartService
import com.google.firebase.messaging.FirebaseMessaging
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Hosts the navigation graph, starting at the splash screen. The VPN service's state reaches
 * MainViewModel through vpnManager.
 */
@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    @Inject
    lateinit var prefs: SharedPreferences

    @Inject
    lateinit var firebaseMessaging: FirebaseMessaging

    @Inject
    lateinit var yandexAdManager: YandexAdManager

    @Inject
    lateinit var analyticsFirebase: AnalyticsFirebase

    @Inject
    lateinit var vpnManager: ShadowSocksManager

    private val mainViewModel: MainViewModel by viewModels()

    lateinit var binding: ActivityMainBinding

    // Asks for the VPN permission when needed, then starts the service.
    val vpnConnect = registerForActivityResult(StartService()) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A saved language applies before the layout is inflated; none saved keeps the device's.
        prefs.appLanguage.takeIf { it.isNotEmpty() }?.let { setLocale(prefs, this, it) }
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        vpnManager.connect(mainViewModel)
    }
}
