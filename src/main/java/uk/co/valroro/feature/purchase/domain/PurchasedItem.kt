/*
 * A purchased item with its token and the purchase step it has reached.
 */
package uk.co.valroro.feature.purchase.domain

data class PurchasedItem(
    val item: Any?,
    val purchaseToken: String,
    val status: Status,
) {
    enum class Status {
        GOOGLE_PURCHASED, API_VERIFIED, GOOGLE_ACKNOWLEDGED
    }
}
