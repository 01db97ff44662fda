/*
 * Conversation model whose views are derived from memberships: the membership with the SELF
 * relationship is the current user, and all others make up others. The read flag is declared in
 * the class body, so it is left out of equals, hashCode and copy, and a copy starts unread.
 */
package uk.co.valroro.disciple.core.repository.conversation.model

import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId
import uk.co.valroro.disciple.core.kernel.model.value.Relationship

data class Conversation(
        override val id: String,
        val locked: Boolean = false,
        val memberships: List<ConversationMembership> = emptyList(),
        var lastMessage: ConversationMessage? = null
) : WithEntityId {
    var read: Boolean = false

    /**
     * Throws IndexOutOfBoundsException when every membership is SELF or there are none.
     */
    val other: ConversationMembership get() = others[0]

    val others: List<ConversationMembership> get() = memberships.filter { it.user.relationship != Relationship.SELF }
    /**
     * Names are sorted before joining, so Bo and Al give "Al, Bo".
     */
    val othersText: CharSequence get() = others.map { it.user.displayName }.sorted().joinToString(", ")

    val self get() = memberships.filter { it.user.relationship == Relationship.SELF }.getOrNull(0)

    /**
     * True only when the conversation is unread, a last message and a self membership exist, and
     * self's last-read id differs from that message's id.
     */
    fun hasNewMessages(): Boolean =
            !read
            && lastMessage != null
            && self != null
            && lastMessage?.id != self?.lastReadMessageId

    val isParty: Boolean get() = memberships.size > 2

    fun markAsRead() {
        read = true
    }
}
