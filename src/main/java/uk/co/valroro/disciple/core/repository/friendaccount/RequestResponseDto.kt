/*
 * Gson wrapper holding a FriendRequestDto under the "friend_request" key, returned when sending a
 * request.
 */
package uk.co.valroro.disciple.core.repository.friendaccount

import com.google.gson.annotations.SerializedName

data class RequestResponseDto(
    @SerializedName("friend_request")
    val friendRequest: FriendRequestDto? = null
)
