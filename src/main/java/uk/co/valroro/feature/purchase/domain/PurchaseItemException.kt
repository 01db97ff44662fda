/*
 * Exception tied to a product id; productNotFound builds the one used when the product cannot be
 * found on the store, with no cause.
 */
package uk.co.valroro.feature.purchase.domain

class PurchaseItemException(
    val productId: String,
    override val message: String? = null,
    override val cause: Throwable? = null,
) : Exception(message, cause) {

    companion object {
        fun productNotFound(productId: String) = PurchaseItemException(
            productId, "Failed to locate product with SKU=$productId on the Play Market",
        )
    }
}
