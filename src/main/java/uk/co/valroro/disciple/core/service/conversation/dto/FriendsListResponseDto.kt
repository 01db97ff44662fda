/*
 * Friends list page: friendships and meta, mapped by JSON key, each null when absent.
 */
package uk.co.valroro.disciple.core.service.conversation.dto

import com.google.gson.annotations.SerializedName

data class FriendsListResponseDto(
    @SerializedName("friendships")
    val friendships: List<FriendResponseDto>? = null,
    @SerializedName("meta")
    val meta: ConversationMetaDto? = null
)
