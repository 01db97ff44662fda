/*
 * Pairs one batch of conversations with a nullable nextPage string used for paging.
 */
package uk.co.valroro.disciple.core.repository.conversation.model

data class ConversationsWithMeta(
    val conversations: List<Conversation>,
    val nextPage: String?
)
