/*
 * Gson-mapped shape of a subscription plan payload. Every field is nullable, so absent or null
 * JSON keys deserialize without failing, and the mapper decides which fields are required.
 */
package uk.co.valroro.feature.paywall.data

import com.google.gson.annotations.SerializedName

data class SubscriptionPlanDto(
    @SerializedName("android_subscriptions") val androidSubscriptions: List<AndroidSubscription>?,
    @SerializedName("cta") val cta: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("icon_url") val iconUrl: IconUrl?,
    @SerializedName("name") val name: String?,
    @SerializedName("title") val title: String?
) {
    data class IconUrl(
        @SerializedName("original") val original: String?
    )

    /**
     * Pairs one store package with one subscription id.
     */
    data class AndroidSubscription(
        @SerializedName("package_name") val packageName: String?,
        @SerializedName("subscription_id") val subscriptionId: String?
    )
}
