/*
 * Describes the account JSON that Gson reads into one friend profile: identity, relationship to
 * the viewer, friend and follow flags, counters, custom values, and any pending friend request or
 * existing friendship nested inside.
 */
package uk.co.valroro.disciple.core.repository.friendaccount

import com.google.gson.annotations.SerializedName
import uk.co.valroro.disciple.core.repository.members.dto.CustomValueDto
import uk.co.valroro.feature.image.data.ImageDto

/**
 * Only id is non-nullable, and every other property is nullable with a null default, so code
 * reading this object must handle a missing name, count or nested object.
 */
data class FriendAccountDto (
        @SerializedName("id")
        val id: Long,
        @SerializedName("display_name")
        val displayName: String? = null,
        @SerializedName("relationship")
        val relationship: String? = null,
        @SerializedName("accepts_friend_requests")
        val acceptsFriendRequests: Boolean? = null,
        @SerializedName("verified")
        val verified: Boolean? = null,
        @SerializedName("avatar")
        val avatar: ImageDto? = null,
        @SerializedName("friends_count")
        val friendsCount: Int? = null,
        @SerializedName("followers_count")
        val followersCount: Int? = null,
        @SerializedName("followed_users_count")
        val followedUsersCount: Int? = null,
        @SerializedName("posts_count")
        val postsCount: Int? = null,
        @SerializedName("followed")
        val followed: Boolean? = null,
        @SerializedName("followable")
        val followable: Boolean? = null,
        @SerializedName("custom_user_values")
        val customUserValues: ArrayList<CustomValueDto>? = null,

        @SerializedName("friend_request")
        val friendRequest: FriendRequestDto? = null,
        @SerializedName("friendship")
        val friendship: FriendshipDto? = null
)
