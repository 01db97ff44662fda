/*
 * Pairs a plan with its inclusion state and the price of any plan already bought, and decides
 * whether its buy and manage actions apply.
 */
package uk.co.valroro.feature.paywall.ui

import uk.co.valroro.feature.paywall.domain.Paywall

data class PlanCardItem(
    val plan: Paywall.Plan,
    val isIncluded: Boolean? = null,
    val purchasedPlanPrice: Long? = null
) {
    // Not excluded, and when a plan was already bought, not cheaper than it
    fun isAvailable() = if (purchasedPlanPrice == null)
        isIncluded != false
    else
        isIncluded != false && plan.priceAmountMicros >= purchasedPlanPrice
    
    fun hasDescription() = (plan.isPurchased) && !plan.manageSubscriptionUrl.isNullOrBlank()
    
    class Mapper {
        fun map(plan: Paywall.Plan, requiredSubscriptions: Set<String>) = 
            if (requiredSubscriptions.isNotEmpty() && !plan.isPurchased)
                PlanCardItem(
                    plan = plan,
                    isIncluded = requiredSubscriptions.contains(plan.name)
                )
            else
                PlanCardItem(
                    plan = plan
                )
    }
}
