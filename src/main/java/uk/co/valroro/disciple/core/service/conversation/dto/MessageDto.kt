/*
 * One chat message: ids, content, send time and author, with snake_case JSON keys mapped to
 * fields.
 */
package uk.co.valroro.disciple.core.service.conversation.dto

import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime

/**
 * Every field defaults to null when absent.
 */
data class MessageDto(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("conversation_id")
    val conversationId: String? = null,
    @SerializedName("content")
    val content: String? = null,
    @SerializedName("sent_at")
    val sentAt: DateTime? = null,
    @SerializedName("author")
    val author: FriendDto? = null
)
