/*
 * Opens the server list inside MainActivity against the sample list served locally, and checks the
 * two tabs and what tapping a row does. Home is visited before the list, so choosing a free server
 * returns there. A premium server instead opens the paywall with its key. Row ids come from the
 * adapter's data, and rows are tapped after laying out the RecyclerView so view holders exist. The
 * active server at the start is read from preferences rather than fixed, and the expectations
 * branch on it.
 */
package app.vpn.ui.serverlist

import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import app.start.vpn.russia.R
import app.vpn.Launcher
import app.vpn.domain.model.ShadowSocksServer
import app.vpn.ui.MainActivity
import com.google.android.material.tabs.TabLayout
import com.google.firebase.FirebaseApp
import com.sun.net.httpserver.HttpServer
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
import org.robolectric.annotation.Config

/** Server list through MainActivity: tabs split on "RU", a free server becomes active, a premium one opens the paywall. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "ru")
class ServerListTest {
    private lateinit var server: HttpServer
    private lateinit var controller: ActivityController<MainActivity>

    @Before
    fun start() {
        val url = URI(RuntimeEnvironment.getApplication().getString(R.string.firebase_realtime_url))
        server = Launcher.serveServerList(url.port)
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle(10)
        // Home goes on the back stack first; the test expects homeFragment after a free server is
        // chosen.
        nav().navigate(R.id.homeFragment)
        idle(10)
        nav().navigate(R.id.serverListFragment)
        idle(10)
    }

    @After
    fun stop() {
        server.stop(0)
        FirebaseApp.clearInstancesForTest()
    }

    private fun idle(times: Int = 5) = repeat(times) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(30)
    }

    private fun nav() = Navigation.findNavController(controller.get(), R.id.nav_host_fragment)

    private fun destination() = controller.get().resources.getResourceEntryName(nav().currentDestination!!.id)

    private fun prefs() = controller.get().getSharedPreferences("VPN", Context.MODE_PRIVATE)

    private fun list() = controller.get().requireViewById<RecyclerView>(R.id.rvServers)

    /**
     * Every adapter item is cast to ShadowSocksServer; any other type fails the test here.
     */
    private fun shownIds() = (list().adapter as ServerListAdapter).data.map { (it as ShadowSocksServer).id }

    private fun selectTab(index: Int) {
        val tabs = controller.get().requireViewById<TabLayout>(R.id.tabLayout)
        tabs.getTabAt(index)!!.select()
        idle()
    }

    /**
     * Not found, indexOf returns -1, so no view holder exists and !! throws.
     */
    private fun tapRow(id: String) {
        val position = shownIds().indexOf(id)
        // Measuring and laying out at 1080 × 1920 binds view holders for visible rows, which
        // findViewHolderForAdapterPosition needs.
        list().measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list().layout(0, 0, 1080, 1920)
        list().findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle(10)
    }

    @Test
    fun tabsSplitOnRuAndAFreeServerBecomesActiveOnHome() {
        // Read before any tap so later asserts can compare against it.
        val active = prefs().getString("ActiveServer", "")
        // The tab holding the active server opens first.
        assertEquals(if (active == "1") listOf("1") else listOf("2", "3"), shownIds())
        selectTab(0)
        assertEquals(listOf("1"), shownIds())
        selectTab(1)
        assertEquals(listOf("2", "3"), shownIds())

        // Picks a free server in the tab that does not hold the active one. With 1 active, that is
        // 2 in tab 1; otherwise it is 1 in tab 0.
        val (tab, chosen, title) = if (active == "1") Triple(1, "2", "Амстердам") else Triple(0, "1", "Москва")
        selectTab(tab)
        tapRow(chosen)
        assertEquals("homeFragment", destination())
        assertEquals(chosen, prefs().getString("ActiveServer", ""))
        assertEquals(title, controller.get().requireViewById<TextView>(R.id.tvCountryName).text.toString())
    }

    @Test
    fun aPremiumServerOpensThePaywallForAFreeUser() {
        val active = prefs().getString("ActiveServer", "")
        // Server 3 sits in tab 1.
        selectTab(1)
        tapRow("3")
        assertEquals("paywallFragment", destination())
        val args = nav().currentBackStackEntry!!.arguments!!
        assertEquals("servers", args.getString("source"))
        assertEquals("3", args.getString("serverKey"))
        // Opening the paywall leaves the active server and the premium flag unchanged.
        assertEquals(active, prefs().getString("ActiveServer", ""))
        assertFalse(prefs().getBoolean("PremiumUnlocked", false))
    }
}
