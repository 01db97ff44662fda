/*
 * Holds one user's profile as received in JSON, each property mapped to its snake_case key through
 * Gson's SerializedName; SearchMemberDto nests it under the "user" key.
 */
package uk.co.valroro.disciple.core.repository.members.dto

import com.google.gson.annotations.SerializedName
import uk.co.valroro.disciple.core.kernel.model.value.Badge
import uk.co.valroro.feature.image.data.ImageDto

/**
 * Only id and the four counts lack defaults, so Kotlin callers must supply them;
 * acceptsFriendRequests and verified default to true, followed and followable to false.
 */
class ParticipantDto(
    @SerializedName("id") val id: Long,
    @SerializedName("display_name") val displayName: String = "",
    @SerializedName("avatar") val avatar: ImageDto? = null,
    @SerializedName("relationship") val relationship: String? = null,
    @SerializedName("accepts_friend_requests") val acceptsFriendRequests: Boolean = true,
    @SerializedName("followed") val followed: Boolean = false,
    @SerializedName("followable") val followable: Boolean = false,
    @SerializedName("verified") val verified: Boolean = true,
    @SerializedName("custom_user_values") val customUserValues: List<CustomValueDto>? = null,
    @SerializedName("friends_count") val friendsCount: Int,
    @SerializedName("followers_count") val followersCount: Int,
    @SerializedName("followed_users_count") val followedUsersCount: Int,
    @SerializedName("posts_count") val postsCount: Int,
    @SerializedName("badges") val badges: List<Badge>? = null
)
