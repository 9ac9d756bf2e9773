/*
 * Exercises the home screen in the ru locale under Robolectric. Each test serves the loopback
 * server list, builds MainActivity and moves to home. Afterwards it tears the activity down and
 * deletes the Firebase apps, so the next test starts fresh. Helpers read views straight from the
 * activity and take the home fragment as the newest child of the nav host. connect() taps the
 * server button and grants the VPN permission when it is asked for. Tests either set the view
 * model's LiveData or click views, then idle the main looper so observers run before they check
 * texts, visibility, dialogs, saved preferences and navigation.
 */
package app.vpn.ui.home

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.ComponentName
import android.content.IntentFilter
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import app.start.vpn.russia.R
import app.vpn.Launcher
import app.vpn.domain.model.Release
import app.vpn.domain.model.ShadowSocksServer
import app.vpn.ui.MainActivity
import app.vpn.ui.MainViewModel
import com.google.firebase.FirebaseApp
import com.sun.net.httpserver.HttpServer
import java.net.URI
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Home screen through MainActivity: server card, connect/disconnect looks, free-time stop, dialogs. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "ru")
class HomeTest {
    private lateinit var server: HttpServer
    private lateinit var controller: ActivityController<MainActivity>

    @Before
    fun start() {
        val url = URI(RuntimeEnvironment.getApplication().getString(R.string.firebase_realtime_url))
        server = Launcher.serveServerList(url.port)
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // The activity settles before the move to home, and home settles before any test begins.
        idle(10)
        Navigation.findNavController(controller.get(), R.id.nav_host_fragment).navigate(R.id.homeFragment)
        idle(10)
    }

    @After
    fun stop() {
        server.stop(0)
        controller.pause().stop().destroy()
        // Firebase keeps its apps in a static map, which outlives each test's application.
        FirebaseApp.getApps(RuntimeEnvironment.getApplication()).forEach { it.delete() }
    }

    /**
     * Each round is 100 ms of looper time, so idle(10) covers one second and idle(40) covers four.
     */
    private fun idle(times: Int = 5) = repeat(times) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(30)
    }

    /**
     * The newest child of the nav host, which is home after start() has navigated there.
     */
    private fun home() = controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        .childFragmentManager.fragments.last() as HomeFragment

    private fun text(id: Int) = controller.get().findViewById<TextView>(id)!!.text.toString()

    /**
     * True only for VISIBLE: INVISIBLE and GONE both count as not shown.
     */
    private fun shown(id: Int) = controller.get().findViewById<View>(id)!!.visibility == View.VISIBLE

    private fun string(id: Int) = controller.get().getString(id)

    private fun prefs() = controller.get().getSharedPreferences("VPN", Context.MODE_PRIVATE)

    /**
     * The id, texts and country are fixed; only the load string varies between calls.
     */
    private fun server(load: String) = ShadowSocksServer(
        id = "9", title = "Test", titleRu = "Тест", description = "d", descriptionRu = "о", config = "",
        flagUrl = "", iconUrl = "", load = load, country = "RU"
    )

    /** Taps the server button; the first connect asks for the VPN permission, which is granted. */
    private fun connect() {
        controller.get().findViewById<View>(R.id.ivServerState)!!.performClick()
        idle()
        // Null when the tap started nothing for a result, as when it opens the disconnect dialog
        // instead.
        shadowOf(controller.get()).nextStartedActivityForResult?.let {
            shadowOf(controller.get()).receiveResult(it.intent, Activity.RESULT_OK, null)
            idle()
        }
    }

    @Test
    fun showsActiveServerThenConnectsAndDisconnectsThroughTheDialogs() {
        // The server picked at start is a free one.
        val active = home().mainViewModel.getActiveServer()!!
        assertTrue(!active.premium)
        assertEquals(active.titleRu, text(R.id.tvCountryName))
        assertEquals(active.descriptionRu, text(R.id.tvIPAddress))
        // The load text is a whole number followed by a percent sign.
        assertTrue(text(R.id.tvLoad).matches(Regex("\\d+%")))
        assertEquals(string(R.string.start), text(R.id.tvServerState))
        assertEquals(string(R.string.not_connected), text(R.id.tvStatus))

        // States are set by name. While connecting, the connecting label replaces the start/stop
        // text.
        home().mainViewModel.updateVPNState("Connecting")
        idle()
        assertTrue(shown(R.id.tvConnecting))
        assertTrue(!shown(R.id.tvServerState))

        // The state goes back to stopped first, so the tap below starts a fresh connect.
        home().mainViewModel.updateVPNState("Stopped")
        idle()
        connect()
        assertEquals(string(R.string.stop), text(R.id.tvServerState))
        assertTrue(!shown(R.id.tvConnecting))
        assertTrue(shown(R.id.tvTimer))
        // One hour of free time: the timer reads either 01 : 00 : 00 or, after the idle ticks, 00
        // : 59 : 5x.
        assertTrue(text(R.id.tvTimer).startsWith("00 : 59 : 5") || text(R.id.tvTimer) == "01 : 00 : 00")

        // A tap while connected opens the disconnect dialog instead of stopping at once.
        connect()
        val disconnect = ShadowDialog.getLatestDialog()
        assertTrue(disconnect.isShowing)
        disconnect.findViewById<View>(R.id.btnDisconnect)!!.performClick()
        idle(10)
        assertEquals(string(R.string.start), text(R.id.tvServerState))
        assertEquals(string(R.string.not_connected), text(R.id.tvStatus))
        assertTrue(!shown(R.id.tvTimer))

        // After the stop, the review dialog comes once; a dislike opens the negative dialog, whose
        // send opens the support link with the problem.
        val review = ShadowDialog.getLatestDialog()
        // The review dialog is new, not the disconnect one. The ReviewDialogShown flag saved with
        // it is what limits it to one showing.
        assertNotSame(disconnect, review)
        assertTrue(review.isShowing)
        assertTrue(prefs().getBoolean("ReviewDialogShown", false))
        // Registers an activity for VIEW intents with the support link's scheme, so the link has a
        // handler in Robolectric's package manager.
        val browser = ComponentName("org.example.browser", "Browser")
        shadowOf(controller.get().packageManager).addActivityIfNotPresent(browser)
        shadowOf(controller.get().packageManager).addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme(Uri.parse(string(R.string.url_support)).scheme)
        })
        review.findViewById<View>(R.id.btnDislike)!!.performClick()
        idle()
        val negative = ShadowDialog.getLatestDialog()
        assertTrue(!review.isShowing && negative.isShowing)
        negative.findViewById<EditText>(R.id.etProblem)!!.setText("slow")
        // Earlier started activities are cleared, so the next read is the one the send starts.
        shadowOf(controller.get()).clearNextStartedActivities()
        negative.findViewById<View>(R.id.btnSend)!!.performClick()
        val started = shadowOf(controller.get()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        // The typed problem ends the link's data, with the space before it encoded as %20.
        assertTrue(started.dataString!!.endsWith("%20slow"))

        // A second stop brings no second review dialog.
        connect()
        // Connect, then tap again to open a second disconnect dialog.
        connect()
        val secondDisconnect = ShadowDialog.getLatestDialog()
        secondDisconnect.findViewById<View>(R.id.btnDisconnect)!!.performClick()
        idle(10)
        // The latest dialog is still the disconnect dialog, so no review dialog followed it.
        assertSame(secondDisconnect, ShadowDialog.getLatestDialog())
    }

    @Test
    fun freeTimeStopsTheVpnAtZero() {
        // Three seconds of free time. idle(40) then gives four seconds of looper time, enough for
        // the countdown to reach zero and stop the VPN.
        prefs().edit().putLong("ConnectionTimeFree", 3L).commit()
        connect()
        assertEquals(string(R.string.stop), text(R.id.tvServerState))
        // Read straight after connecting, the timer shows 00 : 00 : 0x.
        assertTrue(text(R.id.tvTimer).startsWith("00 : 00 : 0"))
        idle(40)
        assertEquals(string(R.string.start), text(R.id.tvServerState))
        // The timer keeps its zero text while its view is hidden.
        assertEquals("00 : 00 : 00", text(R.id.tvTimer))
        assertTrue(!shown(R.id.tvTimer))
    }

    @Test
    fun premiumUsersHaveNoCountdown() {
        // The premium flag is saved before the connect, so no countdown is created and the
        // fragment's timer field stays null.
        prefs().edit().putBoolean("PremiumUnlocked", true).commit()
        connect()
        assertEquals(string(R.string.stop), text(R.id.tvServerState))
        assertTrue(!shown(R.id.tvTimer))
        assertTrue(home().countdownTimer == null)
    }

    @Test
    fun loadIsDrawnFromTheRangeOrHidden() {
        // The activity-scoped MainViewModel, which the home fragment also observes.
        val viewModel = ViewModelProvider(controller.get())[MainViewModel::class.java]
        // The range "30,31" is shown as 30%.
        viewModel._activeServer.value = server("30,31")
        // The observer lambda is called directly with null. Its texts still follow the active
        // server set above, so it reads that server itself rather than from its argument.
        HomeFragmentLambda2(home(), home().binding).invoke(null)
        assertEquals("30%", text(R.id.tvLoad))
        assertEquals("Тест", text(R.id.tvCountryName))
        // A single value with no comma is not a range, so both the load text and its icon are
        // hidden.
        viewModel._activeServer.value = server("30")
        HomeFragmentLambda2(home(), home().binding).invoke(null)
        assertTrue(!shown(R.id.tvLoad) && !shown(R.id.ivLoadIcon))
    }

    @Test
    fun aNewerReleaseShowsTheUpdateDialogOnce() {
        val viewModel = home().mainViewModel
        val before = ShadowDialog.getLatestDialog()
        // Release 77 brings no dialog: the latest dialog is the same one as before.
        viewModel.lastRelease.value = Release(77, "1.5.4", false, "старая", "old")
        idle()
        assertSame(before, ShadowDialog.getLatestDialog())
        // Release 78 shows the update dialog, and its subtitle takes the note that matches the ru
        // qualifier.
        viewModel.lastRelease.value = Release(78, "1.5.5", false, "новая", "new")
        idle()
        val update: Dialog = ShadowDialog.getLatestDialog()
        assertEquals("новая", update.findViewById<TextView>(R.id.tvSubtitle)!!.text.toString())
        update.dismiss()
        // After one update dialog, a newer release 79 brings no second one.
        viewModel.lastRelease.value = Release(79, "1.5.6", false, "ещё", "more")
        idle()
        assertSame(update, ShadowDialog.getLatestDialog())
    }

    @Test
    fun viewsOpenTheirScreensAndTheTimeLimitDialog() {
        val nav = Navigation.findNavController(controller.get(), R.id.nav_host_fragment)
        val destination = { controller.get().resources.getResourceEntryName(nav.currentDestination!!.id) }
        // The free-time label opens the time-limit dialog, which is closed with its OK button
        // before moving on.
        controller.get().findViewById<View>(R.id.tvFreeTime)!!.performClick()
        idle()
        assertTrue(ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnOk)!! != null)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnOk)!!.performClick()
        // Each tap navigates away. popBackStack returns to home, so the next view is on screen
        // again.
        controller.get().findViewById<View>(R.id.cvServer)!!.performClick()
        idle()
        assertEquals("serverListFragment", destination())
        nav.popBackStack()
        idle()
        controller.get().findViewById<View>(R.id.ibtnMenu)!!.performClick()
        idle()
        assertEquals("settingsFragment", destination())
        nav.popBackStack()
        idle()
        controller.get().findViewById<View>(R.id.layoutPremium)!!.performClick()
        idle()
        assertEquals("paywallFragment", destination())
        // Opened from home, the paywall receives source "home".
        assertEquals("home", nav.currentBackStackEntry!!.arguments!!.getString("source"))
    }
}
