/*
 * Lets DiffUtil keep a plan row in place across updates, so toggling the checked row rebinds rows
 * instead of replacing them.
 */
package uk.co.valroro.feature.paywall.ui

import androidx.recyclerview.widget.DiffUtil

/**
 * Rows are matched by the plan they offer (product and period); a change of the checked state or
 * the texts rebinds the same row.
 */
class PlanListItemDiffCallback : DiffUtil.ItemCallback<PlanListItem>() {
    /**
     * Uses the same key as PaywallPlanDiffCallback, so a plan has one identity in both lists.
     */
    override fun areItemsTheSame(oldItem: PlanListItem, newItem: PlanListItem): Boolean =
        oldItem.plan.subscriptionId == newItem.plan.subscriptionId &&
            oldItem.plan.subscriptionPeriod == newItem.plan.subscriptionPeriod

    override fun areContentsTheSame(oldItem: PlanListItem, newItem: PlanListItem): Boolean = oldItem == newItem
}
