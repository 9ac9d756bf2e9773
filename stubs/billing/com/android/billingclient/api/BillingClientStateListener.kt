// Stand-in for Play Billing (com.android.billingclient), not served here: answers unpaid.
package com.android.billingclient.api

interface BillingClientStateListener {
    fun onBillingSetupFinished(billingResult: BillingResult)
    fun onBillingServiceDisconnected()
}
