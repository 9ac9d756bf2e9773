// Stand-in for Play Billing (com.android.billingclient), not served here: answers unpaid.
package com.android.billingclient.api

class BillingResult(val responseCode: Int, val debugMessage: String = "")
