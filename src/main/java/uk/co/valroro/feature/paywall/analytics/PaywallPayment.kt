/*
 * Describes a paywall purchase as an analytics event whose name comes from the caller; its fields
 * become a string map under the Attributes keys, rebuilt on each read and always tagged with an
 * android client type.
 */
package uk.co.valroro.feature.paywall.analytics

import uk.co.valroro.feature.analytics.Event

class PaywallPayment(
    override val name: String,
    val sourceId: String,
    val sourceType: String,
    val planName: String,
    val productId: String,
    val currency: String,
    val price: Long
) : Event() {

    /**
     * price is integer-divided by 10000 before reporting, so 4,990,000 becomes "499" and any
     * remainder is dropped.
     */
    override val attributes: Map<String, String>
        get() = mapOf(
            Attributes.SOURCE_ID to sourceId,
            Attributes.SOURCE_TYPE to sourceType,
            Attributes.PLAN_NAME to planName,
            Attributes.PRODUCT_ID to productId,
            Attributes.CURRENCY to currency,
            Attributes.PRICE_IN_CENTS to (price / 10000).toString(),
            Attributes.CLIENT_TYPE to "android"
        )

    companion object {
        object Attributes {
            const val SOURCE_ID = "source_id"
            const val SOURCE_TYPE = "source_type"
            const val PLAN_NAME = "plan_name"
            const val PRODUCT_ID = "product_id"
            const val CURRENCY = "currency"
            const val PRICE_IN_CENTS = "price_in_cents"
            const val CLIENT_TYPE = "type"
        }
    }
}
