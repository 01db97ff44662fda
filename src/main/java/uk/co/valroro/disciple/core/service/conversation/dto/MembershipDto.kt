/*
 * Conversation member: the user and their last read message id, both nullable.
 */
package uk.co.valroro.disciple.core.service.conversation.dto

import com.google.gson.annotations.SerializedName

data class MembershipDto(
    @SerializedName("last_read_message_id")
    val lastReadMessageId: String? = null,
    @SerializedName("user")
    val user: FriendDto? = null
)
