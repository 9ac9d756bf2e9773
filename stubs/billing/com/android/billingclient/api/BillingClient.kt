// Stand-in for Play Billing (com.android.billingclient), not served here: answers unpaid.
package com.android.billingclient.api

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper

/**
 * Apart from launchBillingFlow, whose purchase update is posted to the main looper, every call
 * answers at once on the calling thread and ignores its params: startConnection always succeeds,
 * queryPurchasesAsync returns testPurchases whatever the product type, and acknowledgePurchase
 * always gives OK. build checks nothing, while Play Billing's throws without a listener or
 * enablePendingPurchases.
 */
class BillingClient private constructor(private val purchasesUpdatedListener: PurchasesUpdatedListener?) {

    var isReady: Boolean = false
        private set

    fun startConnection(listener: BillingClientStateListener) {
        isReady = true
        listener.onBillingSetupFinished(BillingResult(BillingResponseCode.OK))
    }

    fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener) {
        listener.onQueryPurchasesResponse(BillingResult(BillingResponseCode.OK), testPurchases.toMutableList())
    }

    fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) {
        listener.onAcknowledgePurchaseResponse(BillingResult(BillingResponseCode.OK))
    }

    /** The flow is shown (OK); it ends USER_CANCELED unless a test set a purchase. */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        launchedFlows.add(params)
        val purchases = testPurchases.toMutableList()
        val code = if (purchases.isEmpty()) BillingResponseCode.USER_CANCELED else BillingResponseCode.OK
        Handler(Looper.getMainLooper()).post {
            purchasesUpdatedListener?.onPurchasesUpdated(BillingResult(code), purchases.ifEmpty { null })
        }
        return BillingResult(BillingResponseCode.OK)
    }

    class Builder internal constructor() {
        private var listener: PurchasesUpdatedListener? = null
        fun setListener(listener: PurchasesUpdatedListener): Builder = apply { this.listener = listener }
        fun enablePendingPurchases(): Builder = this
        fun build(): BillingClient = BillingClient(listener)
    }

    object BillingResponseCode {
        const val FEATURE_NOT_SUPPORTED = -2
        const val SERVICE_DISCONNECTED = -1
        const val OK = 0
        const val USER_CANCELED = 1
        const val SERVICE_UNAVAILABLE = 2
        const val BILLING_UNAVAILABLE = 3
        const val ITEM_UNAVAILABLE = 4
        const val DEVELOPER_ERROR = 5
        const val ERROR = 6
        const val ITEM_ALREADY_OWNED = 7
        const val ITEM_NOT_OWNED = 8
        const val NETWORK_ERROR = 12
    }

    object ProductType {
        const val SUBS = "subs"
    }

    companion object {
        /** Test-only: products and purchases a test adds itself; empty means unpaid. */
        @JvmField val testProducts = mutableListOf<ProductDetails>()
        @JvmField val testPurchases = mutableListOf<Purchase>()
        /** Test-only: the billing flows launched so far. */
        @JvmField val launchedFlows = mutableListOf<BillingFlowParams>()

        @JvmStatic
        fun newBuilder(context: Context): Builder = Builder()
    }
}
