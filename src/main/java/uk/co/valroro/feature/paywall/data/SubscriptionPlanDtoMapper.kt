/*
 * Converts a deserialized plan DTO into the domain SubscriptionPlan, rejecting plans that have no
 * usable name.
 */
package uk.co.valroro.feature.paywall.data

import uk.co.valroro.feature.paywall.domain.SubscriptionPlan

class SubscriptionPlanDtoMapper {
    fun toSubscriptionPlan(dto: SubscriptionPlanDto): SubscriptionPlan? {
        val name = dto.name
        // A null, empty or whitespace-only name such as "  " yields null, so callers must handle a
        // missing plan.
        if (name.isNullOrBlank()) {
            // Missing the required info
            return null
        }
        val androidSubscriptions: MutableMap<String, MutableSet<String>> = mutableMapOf()
        (dto.androidSubscriptions ?: emptyList()).filterNotNull().forEach {
            val packageName = it.packageName
            val subscriptionId = it.subscriptionId
            if (!packageName.isNullOrBlank() && !subscriptionId.isNullOrBlank()) {
                androidSubscriptions.getOrPut(packageName) { mutableSetOf(subscriptionId) }.add(subscriptionId)
            }
        }

        // Title and icon URL pass through as nullable, and a null iconUrl object gives a null
        // icon.
        return SubscriptionPlan(
            name = name,
            title = dto.title,
            iconUrl = dto.iconUrl?.original
        )
    }
}
