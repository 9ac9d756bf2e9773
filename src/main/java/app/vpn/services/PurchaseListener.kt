/*
 * Turns Play Billing callbacks for a SubscriptionManager into acknowledgement calls,
 * subscription-status updates, analytics events and a paywall refresh. A purchase-flow result
 * arrives in onPurchasesUpdated, which hands each purchase to manager.handlePurchase; that call
 * acknowledges purchased items, and the answer comes back to onAcknowledgePurchaseResponse on
 * another instance of this class. onQueryPurchasesResponse handles the owned subscriptions fetched
 * at setup, sending purchased auto-renewing ones down the same acknowledge path and reporting
 * false for the rest. No state is kept here apart from the manager, which holds every shared
 * value.
 */
package app.vpn.services

import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.start.vpn.russia.R
import app.vpn.core.extentions.doWithDelay
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * One class implements all three listener interfaces, so the manager can pass a new instance
 * wherever the billing client expects any of them.
 */
class PurchaseListener(private val manager: SubscriptionManager) :
    PurchasesResponseListener,
    PurchasesUpdatedListener,
    AcknowledgePurchaseResponseListener
{
    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: MutableList<Purchase>?
    ) {
        // An OK result with a null or empty list skips the loop and falls to the last branch,
        // where it is reported as a failure such as "UNKNOWN_ERROR 0" plus the debug message.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK &&
            !purchases.isNullOrEmpty()
        ) {
            // handlePurchase runs for every purchase, pending ones included, and logs a failure
            // for those instead of acknowledging; the success event fires only for PURCHASED.
            purchases.forEach { purchase ->
                manager.handlePurchase(purchase)
                if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                    val analyticsFirebase = manager.analyticsFirebase
                    // The same event name is sent through logEvent, written to the log and tracked
                    // on the amplitude object.
                    analyticsFirebase.logEvent(AnalyticsFirebase.getBundle(), "subscribe_success")
                    Timber.tag("AnalyticsFirebase").d("subscribeSuccess: subscribe_success")
                    analyticsFirebase.amplitude.track("subscribe_success")
                }
            }
        } else if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            val analyticsFirebase = manager.analyticsFirebase
            analyticsFirebase.logEvent(AnalyticsFirebase.getBundle(), "subscribe_cancel")
            Timber.tag("AnalyticsFirebase").d("subscribeCancel: subscribe_cancel")
            analyticsFirebase.amplitude.track("subscribe_cancel")
        } else {
            // Any other code, such as a network or service error, becomes a readable string for
            // subscribeFailure, and the status is left as it was.
            val purchaseError = SubscriptionManager.getPurchaseFailedError(billingResult)
            manager.analyticsFirebase.subscribeFailure(purchaseError)
        }
    }

    override fun onQueryPurchasesResponse(
        billingResult: BillingResult,
        purchases: MutableList<Purchase>
    ) {
        // A non-OK query result is ignored, so a failed query never clears the subscription
        // status.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            if (purchases.isNotEmpty()) {
                for (purchase in purchases) {
                    if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                        val isAutoRenewing = purchase.isAutoRenewing
                        if (isAutoRenewing) {
                            manager.handlePurchase(purchase)
                            // The restore event fires only when prefs do not yet record premium,
                            // so a known subscriber reopening the app logs nothing.
                            if (!manager.prefs.premiumPurchased) {
                                manager.analyticsFirebase.logEvent(
                                    AnalyticsFirebase.getBundle(),
                                    "subscribe_restore_success"
                                )
                                Timber.tag("AnalyticsFirebase")
                                    .d("subscribeRestoreSuccess: subscribe_restore_success")
                            }
                        } else {
                            Timber.tag("SubscriptionManager").d("Subscription is not auto-renewing, likely canceled")
                            // False is applied at once, while true arrives later from the
                            // acknowledgement callback, so with several purchases the order of
                            // status updates follows those callbacks.
                            manager.updateSubscribeStatus(false)
                        }
                    } else {
                        Timber.tag("SubscriptionManager").d("Subscription is not auto-renewing, likely canceled")
                        manager.updateSubscribeStatus(false)
                    }
                }
            } else {
                Timber.tag("SubscriptionManager").d("queryPurchases: No purchased products found")
                // An empty owned list means no subscription, so the status is cleared.
                manager.updateSubscribeStatus(false)
            }
        }
    }

    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                // The status becomes true only after Play confirms the acknowledgement, not when
                // the purchase callback arrives.
                manager.updateSubscribeStatus(true)

                // When no paywall fragment is set, only the status changes; the destination check
                // runs once, before the coroutine starts, and goes to doWithDelay with 50 ms.
                manager.listener?.let { fragment ->
                    val isCurrentPaywallFragment =
                        fragment.findNavController().currentDestination?.id == R.id.paywallFragment
                    // Launching in the fragment's lifecycleScope ties the coroutine to that
                    // fragment's lifecycle.
                    fragment.lifecycleScope.launch { doWithDelay(isCurrentPaywallFragment, 50L) {
                        fragment.showSubscriptionStatus()
                        // The step navigates away once; the loop ends here.
                        cancel()
                    } }
                }
            }

            BillingClient.BillingResponseCode.USER_CANCELED -> {
                // Cancelled by the user: nothing to report
            }

            else -> {
                // Other acknowledgement failures are reported like purchase failures, and the
                // status stays unchanged.
                val purchaseError = SubscriptionManager.getPurchaseFailedError(billingResult)
                manager.analyticsFirebase.subscribeFailure(purchaseError)
            }
        }
    }
}
