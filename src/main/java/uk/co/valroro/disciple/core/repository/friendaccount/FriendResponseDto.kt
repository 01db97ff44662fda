/*
 * Gson model holding one friend account under the "user" JSON key.
 */
package uk.co.valroro.disciple.core.repository.friendaccount

import com.google.gson.annotations.SerializedName

data class FriendResponseDto(
    @SerializedName("user")
    val user: FriendAccountDto? = null
)
