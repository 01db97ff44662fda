/*
 * Gson-readable shape of one archive entry from JSON. Each key is bound by @SerializedName, and
 * every field is nullable with a null default, so an absent key leaves null instead of failing.
 * ArchiveItemMapper turns it into the domain ArchiveItem, supplying defaults and choosing a
 * premium status.
 */
package uk.co.valroro.feature.archive.data

import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime
import uk.co.valroro.feature.paywall.data.SubscriptionScope

/**
 * Implements SubscriptionScope by overriding subscriptionPlanRestrictions, so the same object can
 * be handed to GetRequiredSubscription.resolveRequiredPlans.
 */
data class ArchiveItemDto(
    @SerializedName("id")
    val id: Long? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("file_type")
    val fileType: String? = null,
    @SerializedName("file")
    val file: ArchiveImageDto? = null,
    @SerializedName("meta")
    val meta: ArchiveMetadataDto? = null,
    @SerializedName("has_nested_folders")
    val hasNestedFolders: Boolean? = null,
    @SerializedName("view_type")
    val viewType: String? = null,
    @SerializedName("product_name")
    val productName: String? = null,
    @SerializedName("content_tags")
    val contentTags: List<String>? = null,
    @SerializedName("published_at")
    val publishedAt: DateTime? = null,
    @SerializedName("display_url")
    val displayUrl: String? = null,
    @SerializedName("downloadable")
    val downloadable: Boolean? = null,
    @SerializedName("hide_names")
    val hideNames: Boolean? = null,
    @SerializedName("premium_only")
    val premiumOnly: Boolean? = null,
    @SerializedName("subscription_plan_restrictions")
    override val subscriptionPlanRestrictions: List<SubscriptionScope.PlanRestrictionDto>? = null
): SubscriptionScope
