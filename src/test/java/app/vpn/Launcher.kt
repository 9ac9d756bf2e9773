package app.vpn

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.Navigation
import app.start.vpn.russia.R
import app.vpn.ui.MainActivity
import com.github.shadowsocks.Core
import com.google.firebase.FirebaseApp
import com.sun.net.httpserver.HttpServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.net.InetSocketAddress
import java.net.URI
import java.time.Duration

/**
 * The start command (README): Robolectric is the host. Serves the sample server list on the loopback
 * address that `firebase_realtime_url` names, starts App and MainActivity, runs the main looper for a
 * few seconds, prints the current destination and the texts on screen and writes target/screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Launcher {

    @Test
    fun start() {
        val url = URI(RuntimeEnvironment.getApplication().getString(R.string.firebase_realtime_url))
        val server = serveServerList(url.port)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        repeat(System.getProperty("seconds", "5").toInt() * 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
        val destination = Navigation.findNavController(activity, R.id.nav_host_fragment).currentDestination!!
        println("Destination: " + activity.resources.getResourceEntryName(destination.id))
        texts(activity.window.decorView).forEach { println("Text: $it") }
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target").mkdirs()
        File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen: target/screen.png")
        server.stop(0)
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    companion object {
        /**
         * The realtime database replacement reads `<url>/.json`; images are not served (404). Firebase keeps
         * its apps in a static map that outlives each test's application: the database's app is dropped first,
         * and so are the VPN service's listeners from earlier tests' activities.
         */
        fun serveServerList(port: Int): HttpServer {
            FirebaseApp.getApps(RuntimeEnvironment.getApplication()).filter { it.name == "ss-vpn-firebase-app" }.forEach { it.delete() }
            Core.callbacks.clear()
            val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
            server.createContext("/") { exchange ->
                val json = Launcher::class.java.getResource("/servers.json")!!.readText()
                    .replace("{base}", "http://127.0.0.1:${server.address.port}")
                val body = if (exchange.requestURI.path.endsWith(".json")) json.toByteArray() else ByteArray(0)
                exchange.sendResponseHeaders(if (body.isEmpty()) 404 else 200, if (body.isEmpty()) -1 else body.size.toLong())
                exchange.responseBody.use { it.write(body) }
            }
            server.start()
            return server
        }
    }
}
