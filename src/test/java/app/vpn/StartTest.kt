/*
 * Robolectric tests of app start-up. The first test builds MainActivity step by step, so that a
 * destination listener and the splash fragment are in hand before the later lifecycle steps. It
 * then checks by identity that Hilt filled the activity's and the splash's fields from the
 * singleton component. The second test serves the loopback server list and starts MainActivity
 * twice. It reads home's two status texts before and after a saved language, and afterwards stops
 * the server and deletes the Firebase apps.
 */
package app.vpn

import android.content.Context
import android.os.Looper
import android.widget.TextView
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import app.start.vpn.russia.R
import app.vpn.ui.MainActivity
import app.vpn.ui.MainViewModel
import app.vpn.ui.splash.SplashFragment
import com.google.firebase.FirebaseApp
import java.net.URI
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * App starts MainActivity, whose nav host shows the splash screen first; the activity's and the
 * splash fragment's injected fields come from App's singleton component.
 */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun startsAtSplashWithInjectedFields() {
        // Only create() runs here, so the nav host and its first fragment exist while start,
        // resume and the rest wait until the listener is added.
        val controller = Robolectric.buildActivity(MainActivity::class.java).create()
        val activity = controller.get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val destinations = mutableListOf<Int>()
        // The navigation library reports the current destination to a newly added listener at
        // once, so the splash is recorded even though it was reached during create().
        navHost.navController.addOnDestinationChangedListener { _, destination, _ -> destinations += destination.id }
        // Taken before the activity starts, so the assertions look at the fragment the graph
        // opened first.
        val splash = navHost.childFragmentManager.primaryNavigationFragment as SplashFragment
        controller.start().postCreate(null).resume().visible()

        assertEquals(R.id.splashFragment, destinations.first())
        // The cast exposes the component's providers. Because their objects are singletons,
        // assertSame proves each injected field came from the same instance rather than from a
        // fresh one.
        val singletonC = (RuntimeEnvironment.getApplication() as App).generatedComponent()
            as `DaggerApp_HiltComponents_SingletonC$SingletonCImpl`
        assertSame(singletonC.generateSharedPreferencesProvider.get(), activity.prefs)
        assertNotNull(activity.vpnManager)
        assertSame(singletonC.generateSharedPreferencesProvider.get(), splash.prefs)
        assertSame(singletonC.provideAdManagerProvider.get(), splash.adManager)
        // MainViewModel comes from Hilt's view-model factory: the component's single instance.
        assertSame(singletonC.provideMainViewModelProvider.get(), splash.mainViewModel as MainViewModel)
    }

    /** On an English device: home in English, then, with "ru" saved, in Russian at the next start. */
    @Test
    fun theSavedLanguageAppliesAtStart() {
        val app = RuntimeEnvironment.getApplication()
        val server = Launcher.serveServerList(URI(app.getString(R.string.firebase_realtime_url)).port)
        // Each call builds a new activity, reads the texts and destroys it again, so only one
        // activity is alive at a time and the saved language is picked up at the next start.
        fun homeTexts(): List<String> {
            val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
            Navigation.findNavController(controller.get(), R.id.nav_host_fragment).navigate(R.id.homeFragment)
            // Ten steps of 100 ms give about a second of main-looper time for home's views to take
            // their texts.
            repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
            val texts = listOf(R.id.tvStatus, R.id.tvServerState).map { controller.get().requireViewById<TextView>(it).text.toString() }
            controller.pause().stop().destroy()
            return texts
        }
        try {
            assertEquals(listOf("Not connected", "Start"), homeTexts())
            // commit() writes synchronously, so the second homeTexts() already finds "ru" under
            // AppLanguage in the "VPN" file.
            app.getSharedPreferences("VPN", Context.MODE_PRIVATE).edit().putString("AppLanguage", "ru").commit()
            assertEquals(listOf("Не подключено", "Старт"), homeTexts())
        } finally {
            server.stop(0)
            // Firebase keeps its apps in a static map that outlives the test's application, so
            // every app is deleted here.
            FirebaseApp.getApps(app).forEach { it.delete() }
        }
    }
}
