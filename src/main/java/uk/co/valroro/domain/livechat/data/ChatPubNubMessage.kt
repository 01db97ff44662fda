/*
 * Wraps the message list carried under the JSON key "object".
 */
package uk.co.valroro.domain.livechat.data

import com.google.gson.annotations.SerializedName

class ChatPubNubMessage(@SerializedName("object") val message: List<ChatMessageDto>? = null)
