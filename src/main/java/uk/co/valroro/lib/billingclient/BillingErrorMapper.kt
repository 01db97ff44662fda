package uk.co.valroro.lib.billingclient

import android.content.Context

/**
 * Readable messages for billing errors.
 */
object BillingErrorMapper {

    /**
     * The message for the error's code, or null for a cancelled flow (nothing to tell the user)
     * and for codes without a message of their own.
     */
    fun mapError(error: BillingError, context: Context): String? =
        messageRes(error.code)?.let(context::getString)

    /** Like [mapError], but codes without a message of their own get the generic billing message. */
    fun toMessage(error: BillingError, context: Context): String? = when (error.code) {
        BillingError.Code.USER_CANCELED -> null
        else -> mapError(error, context) ?: context.getString(R.string.billing_error_generic)
    }

    private fun messageRes(code: BillingError.Code): Int? = when (code) {
        BillingError.Code.BILLING_UNAVAILABLE -> R.string.billingStringRes1
        BillingError.Code.DEVELOPER_ERROR -> R.string.billingStringRes2
        BillingError.Code.FEATURE_NOT_SUPPORTED -> R.string.billingStringRes3
        BillingError.Code.ITEM_ALREADY_OWNED -> R.string.billingStringRes4
        BillingError.Code.ITEM_UNAVAILABLE -> R.string.billingStringRes5
        BillingError.Code.NETWORK_ERROR -> R.string.billingStringRes6
        BillingError.Code.SERVICE_UNAVAILABLE,
        BillingError.Code.SERVICE_DISCONNECTED,
        BillingError.Code.SERVICE_TIMEOUT -> R.string.billingStringRes7
        else -> null
    }
}
