/*
 * Holds a friend request's id, its state string, and the sending and receiving users, with every
 * field nullable and defaulting to null.
 */
package uk.co.valroro.disciple.core.repository.friendaccount

import com.google.gson.annotations.SerializedName

data class FriendRequestDto(
        @SerializedName("id")
        val id: Long? = null,
        @SerializedName("state")
        val state: String? = null,
        @SerializedName("sender")
        val sender: RequestUserDto? = null,
        @SerializedName("receiver")
        val receiver: RequestUserDto? = null
)
