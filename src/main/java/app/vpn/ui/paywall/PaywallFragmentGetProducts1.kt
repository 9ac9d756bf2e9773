/*
 * Waits 300 ms, then asks the fragment to load products; cancelling during the wait skips the
 * load.
 */
package app.vpn.ui.paywall

import kotlinx.coroutines.delay

class PaywallFragmentGetProducts1(private val fragment: PaywallFragment) {
    suspend operator fun invoke() {
        delay(300L)
        fragment.getProducts()
    }
}
