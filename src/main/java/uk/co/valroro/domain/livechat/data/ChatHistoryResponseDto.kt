/*
 * Wraps the chat history response, whose message list may be absent.
 */
package uk.co.valroro.domain.livechat.data

import com.google.gson.annotations.SerializedName

data class ChatHistoryResponseDto(
    @SerializedName("livestream_messages") val livestreamMessages: List<ChatMessageDto>? = null
)
