/*
 * Opens the onboarding pager and the notifications screen by sending MainActivity's nav controller
 * straight to them. It then clicks through and checks where navigation lands and what it saved.
 * start() gives each test a fresh loopback server list and activity. stop() shuts the server and
 * clears Firebase's static instances, so the next test can start its own.
 */
package app.vpn.ui.boarding

import android.content.Context
import android.os.Looper
import android.view.View
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.viewpager2.widget.ViewPager2
import app.start.vpn.russia.R
import app.vpn.Launcher
import app.vpn.ui.MainActivity
import com.google.firebase.FirebaseApp
import com.sun.net.httpserver.HttpServer
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator
import java.net.URI
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Onboarding pages and the notification screen, opened at their destinations through MainActivity. */
@RunWith(RobolectricTestRunner::class)
class BoardingTest {
    private lateinit var server: HttpServer
    private lateinit var controller: ActivityController<MainActivity>

    @Before
    fun start() {
        val url = URI(RuntimeEnvironment.getApplication().getString(R.string.firebase_realtime_url))
        // Served before setup(), so the server is already up when the activity starts.
        server = Launcher.serveServerList(url.port)
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
    }

    @After
    fun stop() {
        server.stop(0)
        FirebaseApp.clearInstancesForTest()
    }

    /**
     * Ten rounds of 100 ms looper time, with 30 ms of real sleep between them for the server
     * thread.
     */
    private fun idle() = repeat(10) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(30)
    }

    private fun nav(): NavController = Navigation.findNavController(controller.get(), R.id.nav_host_fragment)

    private fun destination() = controller.get().resources.getResourceEntryName(nav().currentDestination!!.id)

    /**
     * The !! fails with a NullPointerException when the id is not in the current layout, instead
     * of handing back null.
     */
    private fun <T : View> view(id: Int): T = controller.get().findViewById<T>(id)!!

    @Test
    fun nextMovesThroughThePagesThenOpensPaywall() {
        nav().navigate(R.id.boardingFragment)
        idle()
        val pager = view<ViewPager2>(R.id.vpOnBoarding)
        // There are two pages, so the second Next click comes from the last page and leaves the
        // pager.
        assertEquals(2, view<DotsIndicator>(R.id.dotsPager).count)
        assertEquals(0, pager.currentItem)
        view<View>(R.id.btnNext).performClick()
        idle()
        assertEquals(1, pager.currentItem)
        assertEquals(1, view<DotsIndicator>(R.id.dotsPager).selected)
        view<View>(R.id.btnNext).performClick()
        idle()
        // The paywall is reached with source "boarding", read from the back stack entry's
        // arguments.
        assertEquals("paywallFragment", destination())
        assertEquals("boarding", nav().currentBackStackEntry!!.arguments!!.getString("source"))
    }

    @Test
    fun notNowRecordsFirstLaunchAndOpensPaywall() {
        nav().navigate(R.id.notificationsFragment)
        idle()
        view<View>(R.id.btnNotNow).performClick()
        idle()
        val prefs = controller.get().getSharedPreferences("VPN", Context.MODE_PRIVATE)
        // The default is true, so reading false proves that FirstLaunch was written.
        assertFalse(prefs.getBoolean("FirstLaunch", true))
        assertEquals("paywallFragment", destination())
        assertEquals("boarding", nav().currentBackStackEntry!!.arguments!!.getString("source"))
    }
}
