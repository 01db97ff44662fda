/*
 * Treats a move to newPlan as an upgrade only when it costs strictly more than the receiver and
 * has the same subscription period.
 */
package uk.co.valroro.feature.paywall.ui

import uk.co.valroro.feature.paywall.domain.Paywall

object PlanExt {
    infix fun Paywall.Plan.isUpgrade(
        newPlan: Paywall.Plan
    ): Boolean {
        return when {
            newPlan.priceAmountMicros <= priceAmountMicros -> false
            subscriptionPeriod != newPlan.subscriptionPeriod -> false
            else -> true
        }
    }
}
