/*
 * Gson-mapped user profile with display name, relationship string, request and verification flags,
 * an ImageDto avatar, and friend, follower, followed-user and post counts.
 */
package uk.co.valroro.disciple.core.service.conversation.dto

import com.google.gson.annotations.SerializedName
import uk.co.valroro.feature.image.data.ImageDto

/**
 * Every field is nullable with a null default, so a missing JSON key leaves it null, and counts
 * need null checks before arithmetic.
 */
class FriendDto(
    @SerializedName("id")
    val id: String? = null,

    @SerializedName("display_name")
    val displayName: String? = null,

    @SerializedName("relationship")
    val relationship: String? = null,

    @SerializedName("accepts_friends_requests")
    val acceptsFriendsRequests: Boolean? = null,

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
    val postsCount: Int? = null
)
