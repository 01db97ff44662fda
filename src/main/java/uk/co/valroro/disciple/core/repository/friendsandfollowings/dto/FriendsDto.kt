/*
 * Gson wrapper for one friends page: the users list and its paging meta, both possibly absent.
 */
package uk.co.valroro.disciple.core.repository.friendsandfollowings.dto

import com.google.gson.annotations.SerializedName

class FriendsDto(
        @SerializedName("users")
        val users: List<FriendDto>? = null,
        @SerializedName("meta")
        val meta: FriendsMetaDto? = null
)
