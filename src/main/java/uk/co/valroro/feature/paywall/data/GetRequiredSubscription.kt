/*
 * Works out which subscription plans a scope still requires. The scope's restrictions are mapped
 * to plans, skipping null entries and any the mapper drops. The result becomes an empty list when
 * the paywall marks any of those plans as purchased.
 */
package uk.co.valroro.feature.paywall.data

import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.feature.paywall.domain.SubscriptionPlan

class GetRequiredSubscription(
    private val subscriptionPlanDtoMapper: SubscriptionPlanDtoMapper
) {
    fun resolveRequiredPlans(paywall: Paywall, subscriptionScope: SubscriptionScope): List<SubscriptionPlan> {
        val requiredPlans = subscriptionScope.toSubscriptionPlans()
        val purchasedPlans = paywall.plans
            .filter { it.isPurchased }
            .associateBy { it.name }

        // Plans match by name only, and one purchased match is enough.
        val hasSubscription = requiredPlans.any { purchasedPlans[it.name] != null }

        return if (hasSubscription) emptyList() else requiredPlans
    }

    fun SubscriptionScope.toSubscriptionPlans(): List<SubscriptionPlan> =
        subscriptionPlanRestrictions
            .orEmpty()
            .mapNotNull { it?.subscription }
            .mapNotNull(subscriptionPlanDtoMapper::toSubscriptionPlan)
}
