/*
 * Runs one of five HomeFragment actions chosen by classId. It can mark ads ready and replay the
 * VPN state, stop via an interstitial for non-premium users, show the review dialog once, stop the
 * VPN, or start it.
 */
package app.vpn.ui.home

import app.vpn.ui.home.review.ReviewDialog

// No-argument callbacks of HomeFragment; classId selects which one runs.
class HomeFragmentLambda1(val fragment: HomeFragment, val classId: Int) : Function0<Unit> {

    override fun invoke() {
        when (classId) {
            0 -> {
                fragment.isAdReady = true
                val value = fragment.mainViewModel.vpnState.value
                if (value != null) {
                    // Reposting makes vpnState observers run again now that isAdReady is true.
                    fragment.mainViewModel._vpnState.postValue(value)
                }
            }
            1 -> {
                if (fragment.sharedPreferences.premiumPurchased) {
                    fragment.stopVPN()
                } else {
                    // Stopping is deferred to classId 3, which runs after the ad.
                    fragment.adManager.showInterstitialAd(fragment.requireActivity(), HomeFragmentLambda1(fragment, 3))
                }
            }
            2 -> {
                if (fragment.isAdded && !fragment.requireActivity().isFinishing &&
                    !fragment.requireActivity().isDestroyed
                ) {
                    ReviewDialog(fragment.requireContext(), fragment::onReviewCallback).show()
                }
                // The flag is saved even when the dialog could not be shown.
                fragment.sharedPreferences.sharedPreferences.edit().putBoolean("ReviewDialogShown", true).apply()
            }
            3 -> fragment.stopVPN()
            else -> fragment.startVPN()
        }
    }
}
