/*
 * Lets DiffUtil keep a plan card in place across list updates. A card with the same product and
 * period is moved or rebound instead of being removed and added.
 */
package uk.co.valroro.feature.paywall.ui

import androidx.recyclerview.widget.DiffUtil

/**
 * A card stands for one product at one subscription period, so those two identify it; any other
 * change (price, purchase state, included flag) rebinds the same card.
 */
object PaywallPlanDiffCallback : DiffUtil.ItemCallback<PlanCardItem>() {
    /**
     * Example: one subscription id at two different periods gives two separate cards.
     */
    override fun areItemsTheSame(oldItem: PlanCardItem, newItem: PlanCardItem): Boolean =
        oldItem.plan.subscriptionId == newItem.plan.subscriptionId &&
            oldItem.plan.subscriptionPeriod == newItem.plan.subscriptionPeriod

    /**
     * Compares whole items with equals, so any difference in any field triggers a rebind.
     */
    override fun areContentsTheSame(oldItem: PlanCardItem, newItem: PlanCardItem): Boolean = oldItem == newItem
}
