/*
 * Describes why verifying a billing purchase failed, as an exception that carries a typed reason.
 * Each of the four companion factories pairs one Reason subtype with a fixed message and stores
 * the given throwable as cause. Because every reason also keeps the purchase, a handler can branch
 * on the reason and still reach the purchase that failed.
 */
package uk.co.valroro.feature.purchase.domain.verify

import com.android.billingclient.api.Purchase

/**
 * Message and cause override Exception's properties and are also passed to its constructor, so
 * both getMessage and the stack trace show them.
 */
data class VerifyPurchaseError(
    val reason: Reason,
    override val message: String?,
    override val cause: Throwable?
) : Exception(message, cause) {

    /**
     * Every subtype overrides purchase, so a when expression over Reason can be exhaustive and
     * every branch can read the purchase.
     */
    sealed class Reason(open val purchase: Purchase) {
        data class GoogleApiError(override val purchase: Purchase) : Reason(purchase)

        /**
         * This reason and ExclusivePurchaseId are the two ways to break the rule in their
         * messages: exactly one of subscription_id and product_id must be sent.
         */
        data class MissingPurchaseId(override val purchase: Purchase) : Reason(purchase)
        data class ExclusivePurchaseId(override val purchase: Purchase) : Reason(purchase)

        data class UnknownPurchaseId(override val purchase: Purchase) : Reason(purchase)
    }

    companion object {
        fun forGoogleApiError(purchase: Purchase, throwable: Throwable): VerifyPurchaseError {
            return VerifyPurchaseError(
                reason = Reason.GoogleApiError(purchase),
                message = "Backend received either Google::Apis::Error.\n" +
                        "Please, consult backend with information from the payload headers.\n",
                cause = throwable
            )
        }

        fun forMissingPurchaseId(purchase: Purchase, throwable: Throwable): VerifyPurchaseError {
            return VerifyPurchaseError(
                reason = Reason.MissingPurchaseId(purchase),
                message = "Backend received no 'subscription_id' and no 'product_id'.\n" +
                        "We need to pass one or another, but not both at the same time.",
                cause = throwable
            )
        }

        fun forExclusivePurchaseId(purchase: Purchase, throwable: Throwable): VerifyPurchaseError {
            return VerifyPurchaseError(
                reason = Reason.ExclusivePurchaseId(purchase),
                message = "Backend received both 'subscription_id' and 'product_id' keys.\n" +
                        "We need to pass one or another, but not both at the same time.",
                cause = throwable
            )
        }

        fun forUnknownPurchaseId(purchase: Purchase, throwable: Throwable): VerifyPurchaseError {
            return VerifyPurchaseError(
                reason = Reason.UnknownPurchaseId(purchase),
                message = "Backend received either UnknownProductError or UnknownSubscriptionError.\n" +
                        "It might indicate improper configuration on the Play Market side.",
                cause = throwable
            )
        }
    }
}
