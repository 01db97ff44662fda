package uk.co.valroro.lib.billingclient

import com.android.billingclient.api.BillingResult

/**
 * Turns a failed [BillingResult] into a [BillingError] that a stream can fail with.
 */
class BillingErrorFactory {
    fun create(billingResult: BillingResult): BillingError =
        BillingError(
            code = BillingError.Code.from(billingResult.responseCode),
            responseCode = billingResult.responseCode,
            debugMessage = billingResult.debugMessage
        )
}
