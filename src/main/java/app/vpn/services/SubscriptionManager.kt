/*
 * Owns the Play Billing client for one subscription product: it connects on construction, then
 * loads that product's details and checks existing subscriptions once setup succeeds. Purchases
 * found or made are acknowledged here, and the results go to PurchaseListener instances that call
 * back into this class's updateSubscribeStatus, prefs, analyticsFirebase and listener. Product
 * details are kept both as a plain list and as a StateFlow for collectors. Each disconnect starts
 * a new connection, which repeats the setup steps.
 */
package app.vpn.services

import android.content.Context
import app.vpn.data.local.SharedPreferences
import app.vpn.ui.paywall.PaywallFragment
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryProductDetails
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * updateSubscribeStatus is supplied by the owner; it receives true after a successful
 * acknowledgement and false when no purchased auto-renewing subscription is found.
 */
class SubscriptionManager(
    context: Context,
    val productId: String,
    val updateSubscribeStatus: (Boolean) -> Unit,
    val coroutineScope: CoroutineScope,
    val analyticsFirebase: AnalyticsFirebase,
    val prefs: SharedPreferences
) : BillingClientStateListener {


    /**
     * Property initializers run in declaration order before the later init block, so the client
     * exists when startConnection is called; moving init above this property would leave
     * billingClient null there.
     */
    val billingClient: BillingClient = BillingClient
        .newBuilder(context)
        .setListener(PurchaseListener(this))
        .enablePendingPurchases()
        .build()

    /**
     * Both fields are replaced together in queryProducts, so they hold the same product list.
     */
    var productDetailList: MutableList<ProductDetails> = mutableListOf()
    val productDetails = MutableStateFlow<List<ProductDetails>>(emptyList())

    /**
     * Paywall fragment refreshed after a successful acknowledgement; while null, only the status
     * callback runs.
     */
    var listener: PaywallFragment? = null

    init {
        billingClient.startConnection(this)
    }

    private suspend fun queryProducts() {
        // Only productId is requested, as a subscription product type.
        val queryProductDetailsParams = QueryProductDetailsParams.newBuilder().setProductList(
            listOf(
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(productId)
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build()
            )
        ).build()

        // The query runs on the main dispatcher whatever scope queryProducts is called from.
        val productDetailsResult = withContext(Dispatchers.Main) {
            billingClient.queryProductDetails(queryProductDetailsParams)
        }
        // A null list keeps the previous values, while an empty list replaces both with empty.
        productDetailsResult.productDetailsList?.let {
            productDetailList = it.toMutableList()
            productDetails.value = it
        }
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {

        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {

            // Products load in a coroutine while purchases are queried right away, so the two run
            // concurrently with no order between them.
            coroutineScope.launch {

                queryProducts()
            }

            queryPurchases()

        } else {
            // Setup failure is only reported; the connection is retried only through
            // onBillingServiceDisconnected.
            val purchaseError = getPurchaseFailedError(billingResult)

            val bundle = AnalyticsFirebase.getBundle()
            // The same error string goes into the bundle and the amplitude map under the key
            // "error_message".
            bundle.putString("error_message", purchaseError)
            analyticsFirebase.logEvent(bundle, "paywall_init_failure")
            Timber.tag("AnalyticsFirebase").d("paywallInitFailure: paywall_init_failure $bundle")
            analyticsFirebase.amplitude.track(
                "paywall_init_failure",
                mutableMapOf("error_message" to purchaseError)
            )
        }

    }

    override fun onBillingServiceDisconnected() {
        // Each reconnection that succeeds runs onBillingSetupFinished again, reloading products
        // and purchases.
        billingClient.startConnection(this)
    }

    private fun queryPurchases() {
        // Querying before the client is ready would fail, so the call logs and returns with no
        // status change.
        if (!billingClient.isReady) {
            Timber.tag(TAG).e("queryPurchases: BillingClientNotReady")
            return
        }
        val queryPurchasesParams =
            QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS)
                .build()

        // A new listener instance routes the result to onQueryPurchasesResponse.
        val purchasesResponseListener = PurchaseListener(this)

        billingClient.queryPurchasesAsync(queryPurchasesParams, purchasesResponseListener)
    }


    fun handlePurchase(purchase: Purchase) {
        // Only PURCHASED items are acknowledged, and the response goes to
        // onAcknowledgePurchaseResponse; pending and unspecified states are logged as failures.
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {

            val consumeParams = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()
            billingClient.acknowledgePurchase(
                consumeParams,
                PurchaseListener(this)
            )

        } else {
            analyticsFirebase.subscribeFailure("Purchase is already acknowledged or not in PURCHASED state")
        }
    }

    companion object {
        private const val TAG = "SubscriptionManager"

        @JvmStatic
        fun getPurchaseFailedError(billingResult: BillingResult): String {
            return when (billingResult.responseCode) {
                BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> "SERVICE_DISCONNECTED ${billingResult.debugMessage}"
                BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE -> "SERVICE_UNAVAILABLE ${billingResult.debugMessage}"
                BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED -> "FEATURE_NOT_SUPPORTED ${billingResult.debugMessage}"
                BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> "BILLING_UNAVAILABLE ${billingResult.debugMessage}"
                BillingClient.BillingResponseCode.ITEM_UNAVAILABLE -> "ITEM_UNAVAILABLE ${billingResult.debugMessage}"
                BillingClient.BillingResponseCode.DEVELOPER_ERROR -> "DEVELOPER_ERROR ${billingResult.debugMessage}"
                BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> "ITEM_ALREADY_OWNED ${billingResult.debugMessage}"
                BillingClient.BillingResponseCode.ITEM_NOT_OWNED -> "ITEM_NOT_OWNED ${billingResult.debugMessage}"
                BillingClient.BillingResponseCode.NETWORK_ERROR -> "NETWORK_ERROR ${billingResult.debugMessage}"
                else -> "UNKNOWN_ERROR ${billingResult.responseCode} ${billingResult.debugMessage}"
            }
        }
    }

}
