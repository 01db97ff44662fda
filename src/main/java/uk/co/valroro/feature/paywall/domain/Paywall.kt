/*
 * Models paywall content as optional texts plus offered plans and subscription plans, with every
 * field defaulting to empty, so Paywall() gives a paywall with no content. Each Plan's purchase
 * state decides whether it counts as bought.
 */
package uk.co.valroro.feature.paywall.domain

import java.time.Period

data class Paywall(
    val heading: String? = null,
    val descriptionBase64: String? = null,
    val footer: String? = null,
    val plans: List<Plan> = emptyList(),
    val subscriptionPlans: List<SubscriptionPlan> = emptyList()
) {

    companion object {
        val empty = Paywall()
    }

    /**
     * Set once at construction and only matches Android purchases, so a plan bought on iOS or web
     * leaves this null even when hasPurchasedPlan is true.
     */
    val purchasedPlan = plans.firstOrNull { it.purchaseState is PurchasedOnAndroid }

    fun hasPurchasedPlan(): Boolean {
        return plans.any { it.isPurchased }
    }


    data class Plan(
        val name: String,
        val subscriptionId: String,
        val offerToken: String,
        val subscriptionPeriod: Period = Period.ZERO,
        val price: String,
        val priceAmountMicros: Long,
        val currencyCode: String,
        val cta: String,
        val manageSubscriptionUrl: String? = null,
        val title: String? = null,
        val descriptionBase64: String? = null,
        val iconUrl: String? = null,
        val purchaseState: PurchaseState = NotPurchased
    ) {
        /**
         * Any state other than NotPurchased counts, including cancelled Android or web purchases.
         */
        val isPurchased: Boolean get() = purchaseState != NotPurchased
    }
}
