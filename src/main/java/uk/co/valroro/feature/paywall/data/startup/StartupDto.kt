/*
 * Startup payload describing what the user owns across store and web subscriptions. Its lookups
 * find a web subscription by plan name and test whether it is still within its paid period. Dates
 * arrive as strings and are parsed only when isActive runs, against the device clock.
 */
package uk.co.valroro.feature.paywall.data.startup

import com.google.gson.annotations.SerializedName
import java.time.OffsetDateTime

data class StartupDto(
    @SerializedName("on_hold_android_subscription_purchases") val onHoldAndroidSubscriptionPurchases: List<Any>?,
    @SerializedName("owned_products") val ownedProducts: List<Any>?,
    @SerializedName("owned_subscriptions") val ownedSubscriptions: List<OwnedSubscription>?,
    @SerializedName("owned_web_subscriptions") val ownedWebSubscriptions: List<OwnedWebSubscription>?,
) {
    /**
     * Returns the first owned web subscription whose nested plan name equals planName; a null
     * list, null entries or no match all give null.
     */
    fun findOwnedWebSubscription(planName: String): StartupDto.OwnedWebSubscription? {
        return ownedWebSubscriptions.orEmpty()
            .filterNotNull()
            .find { it.webSubscription?.name == planName }
    }

    data class OwnedWebSubscription(
        @SerializedName("cancelled_at") val cancelledAt: Any?,
        @SerializedName("current_period_end") val currentPeriodEnd: String?,
        @SerializedName("ended_at") val endedAt: Any?,
        @SerializedName("id") val id: Int?,
        @SerializedName("trial_end") val trialEnd: Any?,
        @SerializedName("web_subscription") val webSubscription: WebSubscription?,
        @SerializedName("web_subscription_id") val webSubscriptionId: Int?
    ) {

        // True when the subscription was cancelled and its current period has not ended yet
        fun isActive(): Boolean {
            // The short-circuit order keeps parsing out of the null cases, so a null cancelledAt
            // returns false without touching the date.
            return currentPeriodEnd != null && cancelledAt != null && isPeriodEndInFuture(currentPeriodEnd)
        }

        fun isPeriodEndInFuture(periodEnd: String): Boolean {
            val now = OffsetDateTime.now()
            // Expects an ISO offset timestamp such as 2030-01-01T00:00:00Z; any other format
            // throws DateTimeParseException out of isActive.
            val endDate = OffsetDateTime.parse(periodEnd)
            // An end equal to the current instant counts as not in the future.
            return endDate.isAfter(now)
        }

        data class WebSubscription(
            @SerializedName("currency") val currency: String?,
            @SerializedName("description") val description: String?,
            @SerializedName("id") val id: Int?,
            @SerializedName("interval_count") val intervalCount: Int?,
            @SerializedName("interval_period") val intervalPeriod: String?,
            @SerializedName("name") val name: String?,
            @SerializedName("position") val position: Int?,
            @SerializedName("price_in_cents") val priceInCents: Int?,
            @SerializedName("trial_period_days") val trialPeriodDays: Int?
        )
    }

    data class OwnedSubscription(
        @SerializedName("expires_at") val expiresAt: String?,
        @SerializedName("started_at") val startedAt: String?,
        @SerializedName("subscription_name") val subscriptionName: String?,
    )
}
