/*
 * Gson model of a user as embedded in FriendshipDto. It is a plain class, so equality is by
 * reference. Absent nullable fields stay null and absent booleans read false.
 */
package uk.co.valroro.disciple.core.repository.friendaccount

import com.google.gson.annotations.SerializedName
import uk.co.valroro.feature.image.data.ImageDto

class RequestUserDto(

    @SerializedName("id")
    val id: Long? = null,

    @SerializedName("display_name")
    val displayName: String? = null,

    @SerializedName("relationship")
    val relationship: String? = null,

    @SerializedName("accepts_friends_requests")
    val acceptsFriendsRequests: Boolean = false,

    @SerializedName("verified")
    val verified: Boolean = false,

    @SerializedName("avatar")
    val avatar: ImageDto? = null
)
