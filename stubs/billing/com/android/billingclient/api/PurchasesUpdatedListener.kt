// Stand-in for Play Billing (com.android.billingclient), not served here: answers unpaid.
package com.android.billingclient.api

fun interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?)
}
