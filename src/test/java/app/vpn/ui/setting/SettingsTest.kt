/*
 * Opens settings inside MainActivity under the ru qualifier and covers four flows. These are the
 * language dialog, the refusal to configure apps while connected, manage apps with one installed
 * launcher app, and the terms page. start() deletes a leftover FirebaseApp by name, tries to serve
 * the list, builds the activity and navigates to settings. current() takes the last child fragment
 * of the nav host, so tests can reach fields such as sharedPreferences on the fragment on screen.
 */
package app.vpn.ui.setting

import android.Manifest
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import app.start.vpn.russia.R
import app.vpn.Launcher
import app.vpn.ui.MainActivity
import app.vpn.ui.MainViewModel
import app.vpn.ui.manageapps.ManageAppsFragment
import com.github.shadowsocks.preference.DataStore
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** Settings, language dialog, FAQ/terms/privacy page and manage apps, reached through MainActivity. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "ru")
class SettingsTest {
    /**
     * Null when the port was already taken, and stop() then has nothing to stop.
     */
    private var server: HttpServer? = null
    private lateinit var controller: ActivityController<MainActivity>

    @Before
    fun start() {
        // FirebaseApp instances are static and outlive each test's application.
        FirebaseApp.getApps(RuntimeEnvironment.getApplication()).filter { it.name == "ss-vpn-firebase-app" }.forEach { it.delete() }
        val url = URI(RuntimeEnvironment.getApplication().getString(R.string.firebase_realtime_url))
        // Another test run may already serve the same list on this port.
        server = runCatching { Launcher.serveServerList(url.port) }.getOrNull()
        // The activity is built even when this test could not serve the list itself.
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        nav().navigate(R.id.settingsFragment)
        idle()
    }

    @After
    fun stop() { server?.stop(0) }

    private fun idle(times: Int = 5) = repeat(times) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(30)
    }

    private fun nav(): NavController = Navigation.findNavController(controller.get(), R.id.nav_host_fragment)

    private fun destination() = controller.get().resources.getResourceEntryName(nav().currentDestination!!.id)

    /**
     * Assumes the shown destination is the last child fragment of the nav host.
     */
    private fun current() = controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        .childFragmentManager.fragments.last()

    /**
     * Throws through !! when the id is absent from the current view tree.
     */
    private fun <T : View> view(id: Int): T = controller.get().findViewById<T>(id)!!

    @Test
    fun languageSwitchSavesAndRecreatesInEnglish() {
        // The Russian labels come from the ru qualifier.
        assertEquals("По умолчанию", view<TextView>(R.id.tvLanguage).text.toString())
        assertEquals("Частые вопросы", view<TextView>(R.id.tvFAQ).text.toString())
        view<View>(R.id.clChangeLanguage).performClick()
        idle()
        val settings = current() as SettingsFragment
        // The language menu is a DialogFragment in the settings fragment's child manager, found by
        // this tag.
        val dialog = settings.childFragmentManager.findFragmentByTag("MenuDialogFragment") as DialogFragment
        dialog.dialog!!.findViewById<View>(R.id.clEnglishLanguage)!!.performClick()
        idle()
        // The choice is stored as en, the screen stays on settings, and its labels turn English.
        assertEquals("en", settings.sharedPreferences.appLanguage)
        assertEquals("settingsFragment", destination())
        assertEquals("English", view<TextView>(R.id.tvLanguage).text.toString())
        assertEquals("FAQ", view<TextView>(R.id.tvFAQ).text.toString())
    }

    @Test
    fun configureAppsIsRefusedWhileConnected() {
        // Marking the view model as Connected is enough for the click to be refused with a toast
        // and no navigation.
        ViewModelProvider(controller.get())[MainViewModel::class.java].updateVPNState("Connected")
        idle()
        view<View>(R.id.tvConfigureApps).performClick()
        idle()
        assertEquals(controller.get().getString(R.string.to_change_settings_turn_off_vpn), ShadowToast.getTextOfLatestToast())
        assertEquals("settingsFragment", destination())
    }

    @Test
    fun configureAppsOpensManageAppsAndSavesAChoice() {
        val pm = controller.get().packageManager
        // Installs a package that has INTERNET granted and a launcher activity; manage apps is
        // expected to list it as Browser.
        val app = ApplicationInfo().apply { packageName = "org.example.browser"; nonLocalizedLabel = "Browser" }
        shadowOf(pm).installPackage(PackageInfo().apply {
            packageName = app.packageName; applicationInfo = app
            requestedPermissions = arrayOf(Manifest.permission.INTERNET)
            requestedPermissionsFlags = intArrayOf(PackageInfo.REQUESTED_PERMISSION_GRANTED)
        })
        val main = ComponentName(app.packageName, "org.example.browser.Main")
        shadowOf(pm).addActivityIfNotPresent(main)
        shadowOf(pm).addIntentFilterForActivity(main, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        view<View>(R.id.tvConfigureApps).performClick()
        idle(20)
        assertEquals("manageAppsFragment", destination())
        view<SwitchCompat>(R.id.switchView).isChecked = false
        idle()
        // Child 1 is the app row, because child 0 holds the settings row.
        val row = view<RecyclerView>(R.id.rvAppList).getChildAt(1)
        assertEquals("Browser", row.findViewById<TextView>(R.id.appName)!!.text.toString())
        row.findViewById<CheckBox>(R.id.appSelected)!!.isChecked = true
        val prefs = (current() as ManageAppsFragment).sharedPreferences.sharedPreferences
        // Checking one box stores the package twice: as a JSON array under AllowedVpnApps, and as
        // a plain string under Proxyed in the shadowsocks DataStore.
        assertEquals("[\"org.example.browser\"]", prefs.getString("AllowedVpnApps", null))
        assertEquals("org.example.browser", DataStore.privateStore.getString("Proxyed"))
        // The settings row is bound again after each filter result and switch change.
        assertEquals(1, shadowOf(view<EditText>(R.id.etSearch)).watchers.count { it.javaClass.name.startsWith("app.vpn.") })
        // The count above includes only app.vpn classes, so platform watchers do not affect it.
        // Repeated binding must not stack more search watchers.
        view<EditText>(R.id.etSearch).setText("zzz")
        idle()
        // No app matches zzz, yet the settings row stays, so the count is 1.
        assertEquals(1, view<RecyclerView>(R.id.rvAppList).adapter!!.itemCount)
    }

    @Test
    fun termsOpensThePageMatchingItsTitle() {
        view<View>(R.id.tvTermsOfUse).performClick()
        idle()
        assertEquals("faqTermsPrivacyFragment", destination())
        val activity = controller.get()
        assertEquals(activity.getString(R.string.terms_of_use), view<TextView>(R.id.tvScreenName).text.toString())
        // lastLoadedUrl records the URL handed to the WebView, which must be the terms URL.
        assertEquals(activity.getString(R.string.url_terms_of_use), shadowOf(view<WebView>(R.id.webView)).lastLoadedUrl)
    }
}
