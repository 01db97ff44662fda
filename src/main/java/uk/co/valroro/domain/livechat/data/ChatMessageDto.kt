/*
 * Gson shape of one livestream chat message, shared by the history response and the PubNub
 * payload; every field is nullable and may be missing.
 */
package uk.co.valroro.domain.livechat.data

import com.google.gson.annotations.SerializedName

data class ChatMessageDto(
    @SerializedName("id") val id: String? = null,
    @SerializedName("uuid") val uuid: String? = null,
    @SerializedName("livestream_id") val livestreamId: String? = null,
    @SerializedName("content") val content: String? = null,
    @SerializedName("sent_at") val sentAt: String? = null,
    @SerializedName("author") val author: AuthorDto? = null
)
