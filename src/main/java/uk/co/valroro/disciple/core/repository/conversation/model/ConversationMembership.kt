/*
 * Pairs a member with the id of the last message they read.
 */
package uk.co.valroro.disciple.core.repository.conversation.model

import uk.co.valroro.disciple.core.kernel.model.entity.Friend

data class ConversationMembership(
        val user: Friend,
        val lastReadMessageId: String? = null
)
