/*
 * Reacts to the free-trial switch: it vibrates briefly, resolves the current offer from the
 * selection code, then updates the switch UI, isFreeTrialNow and the period buttons' listeners.
 * The four lists are indexed by codes 1 to 4. When checked, it installs the fourth and third lists
 * on the buttons; when unchecked, the second and first.
 */
package app.vpn.ui.paywall

import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.widget.CompoundButton
import com.android.billingclient.api.ProductDetails
import java.util.ArrayList

class PaywallFragmentExternalSyntheticLambda9(private val vibrator: Vibrator?, private val fragment: PaywallFragment, private val firstOffers: ArrayList<ProductDetails.SubscriptionOfferDetails>, private val secondOffers: ArrayList<ProductDetails.SubscriptionOfferDetails>, private val thirdOffers: ArrayList<ProductDetails.SubscriptionOfferDetails>, private val fourthOffers: ArrayList<ProductDetails.SubscriptionOfferDetails>) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) vibrator?.vibrate(
            VibrationEffect.createOneShot(125, VibrationEffect.DEFAULT_AMPLITUDE))
        // Until the user has tapped a period button, codes 2 and 4 are swapped before the lookup.
        // For example, code 2 becomes 4, so currentSubscription comes from fourthOffers.
        if (!fragment.entrySelectedSubscriptionChanged){
            if (fragment.lastSelectedSubscription == 4) {
                fragment.lastSelectedSubscription = 2
            }
            else if (fragment.lastSelectedSubscription == 2) {
                fragment.lastSelectedSubscription = 4
            }
        }
        // The lookup uses the code before the remap below. A code outside 1 to 4 leaves
        // currentSubscription unchanged, and an empty matching list makes first() throw.
        when (fragment.lastSelectedSubscription) {
            1 -> fragment.currentSubscription = firstOffers.first()
            2 -> fragment.currentSubscription = secondOffers.first()
            3 -> fragment.currentSubscription = thirdOffers.first()
            4 -> fragment.currentSubscription = fourthOffers.first()
        }

        if (isChecked){
            fragment.setFreeTrialSwitchUI(true)
            fragment.isFreeTrialNow = true
            fragment.setSubscriptionClickListeners(fourthOffers, thirdOffers)
            // Both branches apply the same pairing, 1 with 3 and 2 with 4, so the code stays on
            // the same period button in the other trial state. Continuing the example, 4 becomes 2
            // again.
            when (fragment.lastSelectedSubscription) {
                1 -> fragment.lastSelectedSubscription = 3
                2 -> fragment.lastSelectedSubscription = 4
                3 -> fragment.lastSelectedSubscription = 1
                4 -> fragment.lastSelectedSubscription = 2
            }
        } else {
            fragment.setFreeTrialSwitchUI(false)
            fragment.isFreeTrialNow = false
            when (fragment.lastSelectedSubscription) {
                1 -> fragment.lastSelectedSubscription = 3
                2 -> fragment.lastSelectedSubscription = 4
                3 -> fragment.lastSelectedSubscription = 1
                4 -> fragment.lastSelectedSubscription = 2
            }
            fragment.setSubscriptionClickListeners(secondOffers, firstOffers)
        }
    }
}
