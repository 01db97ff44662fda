/*
 * Wraps either a conversation or a friend request as one list item type. Each item reuses the id
 * of the object it wraps.
 */
package uk.co.valroro.disciple.core.repository.conversation.model

import uk.co.valroro.disciple.core.kernel.model.entity.Friend
import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId

sealed class ConversationListItem : WithEntityId {
    class ConversationItem(val conversation: Conversation) : ConversationListItem() {
        override val id: String get() = conversation.id
    }

    class RequestItem(val friendRequest: Friend) : ConversationListItem() {
        override val id: String get() = friendRequest.id
    }
}
