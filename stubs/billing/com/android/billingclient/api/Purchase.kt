// Stand-in for Play Billing (com.android.billingclient), not served here: answers unpaid.
package com.android.billingclient.api

/** Built only by tests (BillingClient.testPurchases). */
class Purchase(val purchaseState: Int, val purchaseToken: String, val isAutoRenewing: Boolean) {
    object PurchaseState {
        const val PURCHASED = 1
    }
}
