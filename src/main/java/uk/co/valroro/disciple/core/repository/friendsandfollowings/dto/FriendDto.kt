/*
 * Gson target for one user in a friends response. Each JSON key is bound by @SerializedName, and
 * every field is nullable with a null default, so absent keys parse without error.
 */
package uk.co.valroro.disciple.core.repository.friendsandfollowings.dto

import com.google.gson.annotations.SerializedName
import uk.co.valroro.feature.image.data.ImageDto

/**
 * FriendsConverter treats a null id as an unusable record and supplies defaults for the other
 * nulls.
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
