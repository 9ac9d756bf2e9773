/*
 * Opens the report screen inside MainActivity and checks how the usedTrafficAmount byte count in
 * MainViewModel appears in megabytes. start() serves the server list on the database port and
 * builds the activity before each test. Each test sets the view model value and reads
 * tvUsedTrafficView.
 */
package app.vpn.ui.report

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.Navigation
import app.start.vpn.russia.R
import app.vpn.Launcher
import app.vpn.ui.MainActivity
import app.vpn.ui.MainViewModel
import com.google.firebase.FirebaseApp
import com.sun.net.httpserver.HttpServer
import java.net.URI
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Report screen, opened at its destination through MainActivity. */
@RunWith(RobolectricTestRunner::class)
class ReportTest {
    private lateinit var server: HttpServer
    private lateinit var controller: ActivityController<MainActivity>

    @Before
    fun start() {
        val url = URI(RuntimeEnvironment.getApplication().getString(R.string.firebase_realtime_url))
        server = Launcher.serveServerList(url.port)
        // setup() runs the activity through create, start and resume before the first idle.
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
    }

    @After
    fun stop() {
        server.stop(0)
        FirebaseApp.clearInstancesForTest()
    }

    private fun idle() = repeat(10) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(30)
    }

    private fun nav(): NavController = Navigation.findNavController(controller.get(), R.id.nav_host_fragment)

    @Test
    fun showsUsedTrafficInMegabytesAndBackGoesHome() {
        // 50 × 1024 × 1024 bytes is exactly 50, so one MB here is 1024 × 1024 bytes.
        ViewModelProvider(controller.get())[MainViewModel::class.java].usedTrafficAmount.value = 50 * 1024 * 1024
        nav().navigate(R.id.reportFragment)
        idle()
        assertEquals("50 MB", controller.get().findViewById<TextView>(R.id.tvUsedTrafficView)!!.text.toString())
        // Back from the report must return to home.
        controller.get().findViewById<View>(R.id.ibtnBack)!!.performClick()
        idle()
        assertEquals("homeFragment", controller.get().resources.getResourceEntryName(nav().currentDestination!!.id))
    }

    @Test
    fun showsAmountsBelowTenMegabytesInTenthsOfAMegabyte() {
        val traffic = ViewModelProvider(controller.get())[MainViewModel::class.java].usedTrafficAmount
        nav().navigate(R.id.reportFragment)
        idle()
        // Values are set while the screen shows and read without idling, so the label must update
        // on each change. 5000 bytes is about 0.005 MB and shows 0.0. 500000 is 0.477 and shows
        // 0.4, so the tenth is cut, not rounded. 5 MB + 600 KB is 5.586 and shows 5.5.
        val shown = listOf(5000, 500000, 5 * 1024 * 1024 + 600 * 1024).map {
            traffic.value = it
            controller.get().findViewById<TextView>(R.id.tvUsedTrafficView)!!.text.toString()
        }
        assertEquals(listOf("0.0 MB", "0.4 MB", "5.5 MB"), shown)
    }
}
