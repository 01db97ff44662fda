/*
 * Holds the paywall payload as deserialized by Gson, where every field may be null, and flattens
 * it into the Android subscription ids that PaywallMapper and other callers use.
 */
package uk.co.valroro.feature.paywall.data

import com.google.gson.annotations.SerializedName

/**
 * Null plans and null Android subscription entries are dropped by androidProductIds, so an empty
 * or missing plan list yields an empty id list.
 */
data class PaywallDto(
    @SerializedName("paywall_android_details") val paywallAndroidDetails: String?,
    @SerializedName("paywall_description") val paywallDescription: String?,
    @SerializedName("paywall_heading") val paywallHeading: String?,
    @SerializedName("plans") val plans: List<SubscriptionPlanDto?>?,
) {
    /**
     * Subscription ids of the Android subscriptions of all plans, without blank ones.
     */
    val androidProductIds: List<String>
        get() = plans
            .orEmpty()
            .mapNotNull { plan ->
                plan
                    ?.androidSubscriptions
                    ?.mapNotNull { googleSubscription ->
                        googleSubscription?.subscriptionId
                    }
            }
            .flatten()
            .filterNot { item -> item.isBlank() }
}
