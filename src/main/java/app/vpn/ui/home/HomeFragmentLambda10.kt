package app.vpn.ui.home

import android.os.Bundle

// Fragment result listeners that stop the VPN when a server was chosen.
class HomeFragmentLambda10(val fragment: HomeFragment, val classId: Int) : Function2<String, Bundle, Unit> {

    override fun invoke(requestKey: String, bundle: Bundle) {
        when (classId) {
            // Stops the VPN only when the result carries the key. The request key is not checked.
            0 -> if (bundle.getString("paywallServerBundle") != null) {
                fragment.stopVPN()
            }
            else -> if (bundle.getString("serverListBundle") != null) {
                fragment.stopVPN()
            }
        }
    }
}
