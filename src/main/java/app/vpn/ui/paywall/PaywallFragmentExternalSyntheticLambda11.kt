/*
 * Handles a tap on one of two subscription-period buttons on the paywall. It marks the selection
 * as made by the user, updates the button highlight through changeMonthlyAndWeeklyButtonState,
 * rewrites the subscribe button label, and stores the chosen offer and a numeric selection code on
 * the fragment. classId picks the button: 0 passes true to the highlight method and records code 2
 * or 4, and any other value passes false and records 1 or 3. The lower code is used when
 * isFreeTrialNow is set.
 */
package app.vpn.ui.paywall

import android.view.View
import app.start.vpn.russia.R
import com.android.billingclient.api.ProductDetails
import java.util.ArrayList

class PaywallFragmentExternalSyntheticLambda11(
    private val fragment: PaywallFragment,
    private val list: ArrayList<ProductDetails.SubscriptionOfferDetails>,
    private val classId: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (classId) {
            0 -> {
                fragment.entrySelectedSubscriptionChanged = true
                fragment.changeMonthlyAndWeeklyButtonState(true)
                // More than one offer is read as a free trial being present. The trial length
                // comes from the billing period of the first pricing phase of the first offer,
                // converted to days in the app language and shown in the label.
                if (list.size > 1) {
                    fragment.freeTrialDurationTime =
                        PaywallFragment.convertBillingPeriodToDays(
                            list.first().pricingPhases.pricingPhaseList.first()
                                .billingPeriod,
                            fragment.sharedPreferences.appLanguage
                        )
                    fragment.binding.btnSubscribe.text =
                        fragment.getString(R.string.subscribe, fragment.freeTrialDurationTime)
                } else {
                    fragment.binding.btnSubscribe.text =
                        fragment.getString(R.string.subscribe_without_free_trial)
                }

                // The first offer is always the one stored, so the list must not be empty or
                // first() throws. For example, with a trial running, button 0 records 2 and the
                // other button records 1.
                fragment.currentSubscription = list.first()
                fragment.lastSelectedSubscription = if (fragment.isFreeTrialNow) {
                    2
                } else {
                    4
                }
            }
            else -> {
                fragment.entrySelectedSubscriptionChanged = true
                fragment.changeMonthlyAndWeeklyButtonState(false)
                if (list.size > 1) {
                    fragment.freeTrialDurationTime =
                        PaywallFragment.convertBillingPeriodToDays(
                            list.first().pricingPhases.pricingPhaseList.first()
                                .billingPeriod,
                            fragment.sharedPreferences.appLanguage
                        )
                    fragment.binding.btnSubscribe.text =
                        fragment.getString(R.string.subscribe, fragment.freeTrialDurationTime)
                } else {
                    fragment.binding.btnSubscribe.text =
                        fragment.getString(R.string.subscribe_without_free_trial)
                }
                fragment.currentSubscription = list.first()
                fragment.lastSelectedSubscription = if (fragment.isFreeTrialNow) {
                    1
                } else {
                    3
                }
            }
        }
    }
}
