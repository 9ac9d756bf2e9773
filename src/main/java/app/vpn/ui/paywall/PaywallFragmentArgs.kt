/*
 * Rebuilds the paywall screen's two optional string arguments from a navigation Bundle; each is
 * null when its key is absent.
 */
package app.vpn.ui.paywall

import android.os.Bundle

import androidx.navigation.NavArgs

data class PaywallFragmentArgs(
    val source: String? = null,
    val serverKey: String? = null
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PaywallFragmentArgs {
            // The class loader is set before reading, so unparcelling the bundle can find this
            // app's classes.
            bundle.setClassLoader(PaywallFragmentArgs::class.java.classLoader)
            return PaywallFragmentArgs(bundle.getString("source"), bundle.getString("serverKey"))
        }
    }
}
