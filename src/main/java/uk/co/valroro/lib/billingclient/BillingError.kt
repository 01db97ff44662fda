package uk.co.valroro.lib.billingclient

import com.android.billingclient.api.BillingClient.BillingResponseCode

/**
 * A failed billing request: the store's response [code] and its debug message.
 */
class BillingError(
    val code: Code,
    val responseCode: Int,
    val debugMessage: String? = null
) : Exception("Billing error $code ($responseCode)${if (debugMessage.isNullOrEmpty()) "" else ": $debugMessage"}") {

    enum class Code(val responseCode: Int) {
        SERVICE_TIMEOUT(BillingResponseCode.SERVICE_TIMEOUT),
        FEATURE_NOT_SUPPORTED(BillingResponseCode.FEATURE_NOT_SUPPORTED),
        SERVICE_DISCONNECTED(BillingResponseCode.SERVICE_DISCONNECTED),
        USER_CANCELED(BillingResponseCode.USER_CANCELED),
        SERVICE_UNAVAILABLE(BillingResponseCode.SERVICE_UNAVAILABLE),
        BILLING_UNAVAILABLE(BillingResponseCode.BILLING_UNAVAILABLE),
        ITEM_UNAVAILABLE(BillingResponseCode.ITEM_UNAVAILABLE),
        DEVELOPER_ERROR(BillingResponseCode.DEVELOPER_ERROR),
        ERROR(BillingResponseCode.ERROR),
        ITEM_ALREADY_OWNED(BillingResponseCode.ITEM_ALREADY_OWNED),
        ITEM_NOT_OWNED(BillingResponseCode.ITEM_NOT_OWNED),
        NETWORK_ERROR(BillingResponseCode.NETWORK_ERROR),
        UNKNOWN(Int.MIN_VALUE);

        companion object {
            /** The code for a store response code; a value the store did not document is UNKNOWN. */
            fun from(responseCode: Int): Code = values().firstOrNull { it.responseCode == responseCode } ?: UNKNOWN
        }
    }

    companion object {
        /** True when the user closed the purchase flow. */
        fun isCancelledBillingFlow(throwable: Throwable?): Boolean =
            throwable is BillingError && throwable.code == Code.USER_CANCELED

        /**
         * True when the error needs no message of ours: the user cancelled the flow, which the
         * store's own screen already ended.
         */
        fun isHandled(throwable: Throwable?): Boolean = isCancelledBillingFlow(throwable)

        /** True when the error should not change what the screen shows (a cancelled flow). */
        fun isIgnorable(throwable: Throwable?): Boolean = isCancelledBillingFlow(throwable)
    }
}
