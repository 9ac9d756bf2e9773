/*
 * Checks where MainActivity leads from splash. It stays on splash without a server list. A first
 * run opens the paywall from boarding. A paywall shown less than a day ago, or a stored purchase,
 * leads to home instead. serve() starts the local list server before each test, and start() builds
 * the activity and idles 2 s of looper time. Each test changes preferences or billing purchases,
 * or stops the server, before calling start().
 */
package app.vpn.ui.splash

import android.content.Context
import android.os.Looper
import android.widget.TextView
import androidx.navigation.NavController
import androidx.navigation.Navigation
import app.start.vpn.russia.R
import app.vpn.Launcher
import app.vpn.ui.MainActivity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.google.firebase.FirebaseApp
import com.sun.net.httpserver.HttpServer
import java.net.URI
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Splash through MainActivity, with the sample server list on the loopback database. */
@RunWith(RobolectricTestRunner::class)
class SplashTest {
    private lateinit var server: HttpServer
    private lateinit var controller: ActivityController<MainActivity>
    /**
     * The same "VPN" preferences file the app reads and writes.
     */
    private val prefs by lazy { RuntimeEnvironment.getApplication().getSharedPreferences("VPN", Context.MODE_PRIVATE) }

    @Before
    fun serve() {
        val url = URI(RuntimeEnvironment.getApplication().getString(R.string.firebase_realtime_url))
        server = Launcher.serveServerList(url.port)
    }

    @After
    fun stop() {
        // The purchase list is shared by every test, so it is emptied here to keep later tests
        // unpaid.
        BillingClient.testPurchases.clear()
        server.stop(0)
        FirebaseApp.clearInstancesForTest()
    }

    private fun start() {
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(30)
        }
    }

    private fun nav(): NavController = Navigation.findNavController(controller.get(), R.id.nav_host_fragment)

    private fun destination() = controller.get().resources.getResourceEntryName(nav().currentDestination!!.id)

    @Test
    fun showsVersionAndWaitsForTheServerList() {
        // Stopped before start, so the app never gets the server list.
        server.stop(0)
        start()
        assertEquals("splashFragment", destination())
        assertEquals("1.5.4(ru) \u00b7 77", controller.get().findViewById<TextView>(R.id.tvVersion)!!.text.toString())
    }

    @Test
    fun firstRunOpensPaywallFromBoarding() {
        // Taken before start, so a timestamp saved during start is at least this value.
        val before = System.currentTimeMillis()
        start()
        assertEquals("paywallFragment", destination())
        assertEquals("boarding", nav().currentBackStackEntry!!.arguments!!.getString("source"))
        assertTrue(prefs.getLong("LastPaywallScreenShow", 0L) >= before)
    }

    @Test
    fun paywallShownWithinADayOpensHome() {
        // One hour ago is within a day, so the paywall is skipped for home.
        prefs.edit().putLong("LastPaywallScreenShow", System.currentTimeMillis() - 60 * 60 * 1000L).commit()
        start()
        assertEquals("homeFragment", destination())
    }

    @Test
    fun premiumOpensHome() {
        // Present before start, so the splash restores premium and goes home.
        BillingClient.testPurchases.add(Purchase(Purchase.PurchaseState.PURCHASED, "token", true))
        start()
        assertTrue(prefs.getBoolean("PremiumUnlocked", false))
        assertEquals("homeFragment", destination())
    }
}
