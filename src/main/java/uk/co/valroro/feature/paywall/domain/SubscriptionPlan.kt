/*
 * A subscription tier with an optional title and icon; premium is a shared preset that sets only
 * its name.
 */
package uk.co.valroro.feature.paywall.domain

data class SubscriptionPlan(
    val name: String,
    val title: String? = null,
    val iconUrl: String? = null
) {
    companion object {
        val premium = SubscriptionPlan(name = "premium")
    }
}
