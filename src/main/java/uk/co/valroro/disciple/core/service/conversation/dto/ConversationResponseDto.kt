/*
 * Wraps one conversation under the JSON key conversation, left null when that key is absent.
 */
package uk.co.valroro.disciple.core.service.conversation.dto

import com.google.gson.annotations.SerializedName

data class ConversationResponseDto(
    @SerializedName("conversation")
    val conversation: ConversationDto? = null
)
