/*
 * Holds one group as Gson reads it from JSON, with each property mapped from the snake_case key in
 * its SerializedName annotation. The nullable strings carry membership, posting, role and layout
 * values exactly as sent. The booleans and member count are group flags and totals, and their
 * Kotlin defaults fill in when an instance is built in code without them.
 */
package uk.co.valroro.disciple.core.service.groups.dto

import com.google.gson.annotations.SerializedName
import uk.co.valroro.feature.image.data.ImageDto

data class GroupDto(
    @SerializedName("name") val name: String? = null,
    @SerializedName("key") val key: String? = null,
    @SerializedName("membership_type") val membershipType: String?,
    @SerializedName("posting_permission") val postingPermission: String?,
    @SerializedName("hottest_filter_enabled") val hottestFilterEnabled: Boolean = true,
    @SerializedName("members_count") val membersCount: Int = 0,
    @SerializedName("user_role") val userRole: String?,
    @SerializedName("description") val description: String? = "",
    @SerializedName("layout") val layout: String?,
    @SerializedName("image") val image: ImageDto? = null,
    @SerializedName("header_image") val headerImage: ImageDto? = null,
    @SerializedName("membership_status") var membershipStatus: String?,
    @SerializedName("members_viewable") val membersViewable: Boolean = true,
    @SerializedName("onefeed") val onefeed: Boolean = false,
    @SerializedName("image_default") val imageDefault: Boolean = false,
    @SerializedName("commenting_enabled") val commentingEnabled: Boolean = true,
    @SerializedName("liking_enabled") val likingEnabled: Boolean = true,
    @SerializedName("sharing_enabled") val sharingEnabled: Boolean = true,
    @SerializedName("highlight_admins") val highlightAdmins: Boolean = false,
    @SerializedName("highlight_new_members") val highlightNewMembers: Boolean = false
) {
}
