/*
 * Extension predicates on BillingResult that sort its responseCode into success, service
 * disconnection or retryable failure.
 */
package uk.co.valroro.lib.billingclient

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult

object BillingResultExt {
    /**
     * Returns true for -1 and for the service-unavailable, generic error and network error codes;
     * every other code, OK included, gives false.
     */
    fun BillingResult.isRetryable(): Boolean {
        return when (responseCode) {
            -1,
            BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE,
            BillingClient.BillingResponseCode.ERROR,
            BillingClient.BillingResponseCode.NETWORK_ERROR -> true
            else -> false
        }
    }

    fun BillingResult.isOk(): Boolean = responseCode == BillingClient.BillingResponseCode.OK

    fun BillingResult.isSuccess(): Boolean = isOk()

    fun BillingResult.isServiceDisconnected(): Boolean =
        responseCode == BillingClient.BillingResponseCode.SERVICE_DISCONNECTED
}
