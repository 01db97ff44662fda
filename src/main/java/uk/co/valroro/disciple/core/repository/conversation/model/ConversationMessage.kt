/*
 * Immutable message record linking content to its conversation, send time and author, and exposing
 * its id through WithEntityId.
 */
package uk.co.valroro.disciple.core.repository.conversation.model

import org.joda.time.DateTime
import uk.co.valroro.disciple.core.kernel.model.entity.Friend
import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId

data class ConversationMessage(
    override val id: String,
    val conversationId: String,
    val content: String,
    val sentAt: DateTime,
    val author: Friend
) : WithEntityId
