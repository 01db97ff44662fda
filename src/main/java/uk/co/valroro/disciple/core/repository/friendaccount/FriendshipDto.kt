/*
 * Gson model of a friendship, holding its id and the other user, both null when missing.
 */
package uk.co.valroro.disciple.core.repository.friendaccount

import com.google.gson.annotations.SerializedName

data class FriendshipDto(

    @SerializedName("id")
    val id: Long? = null,

    @SerializedName("friend")
    val friend: RequestUserDto? = null
)
