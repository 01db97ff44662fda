/*
 * Describes one group as Gson reads it from JSON, with every field nullable so absent keys stay
 * null; the same shape is nested in join replies, membership requests and single-group responses.
 */
package uk.co.valroro.disciple.core.repository.members.dto

import com.google.gson.annotations.SerializedName
import uk.co.valroro.feature.image.data.ImageDto

/**
 * Every parameter except layout has a null default, so Kotlin code that constructs a group must
 * always pass layout explicitly, even as null.
 */
data class GroupDto(
    @SerializedName("name") val name: String? = null,
    @SerializedName("key") val key: String? = null,
    @SerializedName("membership_type") val membershipType: String? = null,
    @SerializedName("posting_permission") val postingPermission: String? = null,
    @SerializedName("hottest_filter_enabled") val hottestFilterEnabled: Boolean? = null,
    @SerializedName("members_count") val membersCount: Int? = null,
    @SerializedName("user_role") val userRole: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("layout") val layout: String?,
    @SerializedName("image") val image: ImageDto? = null,
    @SerializedName("header_image") val headerImage: ImageDto? = null,
    @SerializedName("membership_status") val membershipStatus: String? = null,
    @SerializedName("members_viewable") val membersViewable: Boolean? = null,
    @SerializedName("onefeed") val onefeed: Boolean? = null,
    @SerializedName("image_default") val imageDefault: Boolean? = null
)
