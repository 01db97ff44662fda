/*
 * One page of conversations with its paging meta, and both stay null when missing from the JSON.
 */
package uk.co.valroro.disciple.core.service.conversation.dto

import com.google.gson.annotations.SerializedName

data class ConversationsDto(
    @SerializedName("conversations")
    val conversations: List<ConversationDto>? = null,

    @SerializedName("meta")
    val meta: ConversationMetaDto? = null
)
