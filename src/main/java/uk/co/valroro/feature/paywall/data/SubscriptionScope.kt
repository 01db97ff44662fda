package uk.co.valroro.feature.paywall.data

import com.google.gson.annotations.SerializedName

/**
 * Represents the subscription plan restrictions on a given object.
 */
interface SubscriptionScope {

    /**
     * Null and an empty list both mean no restrictions.
     */
    val subscriptionPlanRestrictions: List<PlanRestrictionDto>?

    /**
     * Returns true if the scope has any plan restrictions.
     */
    fun hasSubscriptionPlanRestrictions() = subscriptionPlanRestrictions.orEmpty().filterNotNull().isNotEmpty()

    /**
     * Wraps a single plan; a null subscription still counts toward
     * hasSubscriptionPlanRestrictions.
     */
    data class PlanRestrictionDto(
        @SerializedName("subscription") val subscription: SubscriptionPlanDto?
    )

    /**
     * Scope without any plan restrictions.
     */
    companion object : SubscriptionScope {
        // Null here makes hasSubscriptionPlanRestrictions return false.
        override val subscriptionPlanRestrictions: List<PlanRestrictionDto>? = null
    }
}
