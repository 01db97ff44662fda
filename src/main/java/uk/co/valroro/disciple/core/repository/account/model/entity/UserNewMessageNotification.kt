/*
 * One new-message notification: message id, conversation id, text, send time as a Joda DateTime,
 * and the author as a FriendDto. Every field is nullable and defaults to null, so callers must
 * null-check each field.
 */
package uk.co.valroro.disciple.core.repository.account.model.entity

import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime
import uk.co.valroro.disciple.core.service.conversation.dto.FriendDto

data class UserNewMessageNotification(@SerializedName("id") val id: String? = null,
                                      @SerializedName("conversation_id") val conversationId: String? = null,
                                      @SerializedName("content") val content: String? = null,
                                      @SerializedName("sent_at") val sentAt: DateTime? = null,
                                      @SerializedName("author") val author: FriendDto? = null)
