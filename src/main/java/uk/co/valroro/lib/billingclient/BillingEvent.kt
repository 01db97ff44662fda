/*
 * Events a billing connection can emit: a BillingClient connecting or disconnecting, setup or
 * purchase-listener failures carrying their BillingResult, and batches of updated purchases.
 */
package uk.co.valroro.lib.billingclient

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase

sealed class BillingEvent {
    data class Connected(val billingClient: BillingClient) : BillingEvent()

    /**
     * If no response code is given, responseCode is -1.
     */
    data class Disconnected(
        val billingClient: BillingClient,
        val responseCode: Int = -1
    ) : BillingEvent()

    data class SetupError(val billingResult: BillingResult) : BillingEvent()
    data class PurchasesUpdateListenerError(val billingResult: BillingResult) : BillingEvent()

    data class PurchasesUpdated(val purchases: List<Purchase>) : BillingEvent()
}
