/*
 * Runs MainViewModel, with the shadowsocks manager connected to it, against one loopback HTTP
 * server that answers both the realtime database and the Slack webhook, since both use the same
 * port. start() binds that port, waiting while it is busy, then starts the server and Firebase and
 * connects the manager to the view model before each test. stop() shuts the server and clears
 * Firebase's static instances. Between actions the tests run idle(), which advances the main
 * looper and also sleeps in real time, so that replies from the server thread reach the LiveData
 * fields.
 */
package app.vpn.ui

import android.os.Looper
import app.start.vpn.russia.R
import app.vpn.App
import app.vpn.`DaggerApp_HiltComponents_SingletonC$SingletonCImpl`
import app.vpn.Launcher
import app.vpn.data.local.VPNState
import app.vpn.data.remote.SlackApiService
import app.vpn.domain.model.ShadowSocksServer
import com.github.shadowsocks.contract.StartService
import com.google.firebase.FirebaseApp
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpServer
import java.net.BindException
import java.net.InetSocketAddress
import java.net.URI
import java.time.Duration
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowVpnService

/**
 * MainViewModel and ShadowSocksManager from the app's singleton component, joined as MainActivity
 * joins them: the server list from the loopback realtime database, the Slack message to the
 * loopback webhook, and the VPN states from the shadowsocks stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class MainViewModelTest {
    /**
     * Nullable so that stop() can skip the shutdown when no server was bound.
     */
    private var server: HttpServer? = null
    /**
     * A blocking queue: the server's handler thread adds the Slack bodies, and the test waits on
     * it with a timeout.
     */
    private val slackBodies = LinkedBlockingQueue<String>()
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var component: `DaggerApp_HiltComponents_SingletonC$SingletonCImpl`
    private lateinit var viewModel: MainViewModel

    @Before
    fun start() {
        val port = URI(app.getString(R.string.firebase_realtime_url)).port
        // The database URL and the webhook must name the same port, since one server answers both.
        assertEquals(port, URI(SlackApiService.WEBHOOK_URL).port)
        server = bind(port)
        server!!.createContext("/") { exchange ->
            val body = if (exchange.requestURI.path == "/.json") {
                Launcher::class.java.getResource("/servers.json")!!.readText().toByteArray()
            } else {
                if (exchange.requestMethod == "POST" && exchange.requestURI.path == "/slack") {
                    slackBodies.add(exchange.requestBody.readBytes().decodeToString())
                }
                "ok".toByteArray()
            }
            // The body is never empty here, so its size is always a positive fixed length.
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server!!.start()
        // On a device the manifest's FirebaseInitProvider makes the default app; Robolectric
        // starts no content providers.
        FirebaseApp.initializeApp(app)
        component = (app as App).generatedComponent() as `DaggerApp_HiltComponents_SingletonC$SingletonCImpl`
        // The component's single view model, the same one MainActivity is given.
        viewModel = component.provideMainViewModelProvider.get() as MainViewModel
        // As MainActivity.onCreate does.
        component.provideShadowSocksManagerProvider.get().connect(viewModel)
    }

    /** The port is the one the app's settings name; another test run may hold it for a while. */
    private fun bind(port: Int): HttpServer {
        // Up to 120 tries one second apart, so about two minutes. A last try follows, whose
        // BindException is let through to fail the test.
        repeat(120) {
            try {
                return HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
            } catch (e: BindException) {
                Thread.sleep(1000)
            }
        }
        return HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
    }

    @After
    fun stop() {
        server?.stop(0)
        // Robolectric keeps static state between tests, where a device starts a new process.
        FirebaseApp.clearInstancesForTest()
    }

    /**
     * Twenty rounds of 100 ms looper time plus 20 ms real sleep give about 2 s of main-looper
     * time, with real pauses so the HTTP thread can answer.
     */
    private fun idle() = repeat(20) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(20)
    }

    @Test
    fun serverListLoadsSortedByOrder() {
        // The returned LiveData fills only after idle(), once the HTTP reply has been handled.
        val servers = viewModel.getServerList()
        idle()
        // Ids 2, 1, 3 pair with orders 1, 2, 3, so the list is sorted by order, not by id.
        assertEquals(listOf(1, 2, 3), servers.value!!.map { it.order })
        assertEquals(listOf("2", "1", "3"), servers.value!!.map { it.id })
        assertEquals("Амстердам", servers.value!![0].titleRu)
        assertEquals(true, servers.value!![2].premium)
    }

    @Test
    fun sendSlackMessageDeliversTheText() {
        viewModel.sendSlackMessage("Hello from the app")
        idle()
        // Waits up to 10 s in real time for the server thread, beyond the looper time that idle()
        // gives.
        val body = slackBodies.poll(10, TimeUnit.SECONDS)!!
        // The request body is a JSON object whose "text" field holds the message as it was sent.
        assertEquals("Hello from the app", JsonParser().parse(body).asJsonObject["text"].asString)
    }

    @Test
    fun connectThenDisconnectMovesVpnStateThroughItsValues() {
        val states = ArrayList<VPNState>()
        // idle() lets earlier state changes settle first. clear() then drops the current value,
        // which observeForever delivers at once, so only the states from this connect onward are
        // kept.
        idle()
        viewModel.vpnState.observeForever { states.add(it) }
        states.clear()
        // What MainActivity's vpnConnect launcher runs first; with the VPN permission granted it
        // starts the service at once.
        ShadowVpnService.setPrepareResult(null)
        assertEquals(false, StartService().getSynchronousResult(app, null)!!.value)
        idle()
        assertEquals(0, viewModel.usedTrafficAmount.value)
        component.provideShadowSocksManagerProvider.get().disconnect()
        idle()
        // The exact sequence from connect through disconnect; a state that is missing, repeated or
        // out of order fails the test.
        assertEquals(
            listOf(VPNState.Connecting, VPNState.Connected, VPNState.Stopping, VPNState.Disconnected),
            states
        )
    }

    @Test
    fun listsWithNoServerOfTheWantedKindPickNone() {
        // Only a premium server, so the list holds no server of the free kind.
        val premium = ShadowSocksServer(id = "3", title = "P", titleRu = "П", description = "", descriptionRu = "",
            config = "", flagUrl = "", iconUrl = "", load = "", premium = true, country = "DE")
        val prefs = viewModel.prefs.sharedPreferences
        // With an empty list both lookups give null: no active server and no premium server can be
        // picked.
        viewModel.servers.value = emptyList()
        viewModel.setActiveServer()
        assertNull(viewModel.getActiveServer())
        assertNull(viewModel.getPremiumServerRandomly())
        viewModel.servers.value = listOf(premium)
        viewModel.setActiveServer()
        // A saved id that matches no server: setActiveServer leaves the saved id unchanged, and
        // the active server stays null.
        prefs.edit().putString("ActiveServer", "gone").apply()
        viewModel.setActiveServer()
        idle()
        assertEquals("gone", prefs.getString("ActiveServer", ""))
        assertNull(viewModel.activeServer.value)
    }
}
