/*
 * Outcome of a purchase attempt: success, cancellation, or an error with its cause.
 */
package uk.co.valroro.feature.folder.iap.ui

sealed class InAppProductPurchase {
    object Success : InAppProductPurchase()
    data class Error(val throwable: Throwable) : InAppProductPurchase()
    object Cancelled : InAppProductPurchase()
}
