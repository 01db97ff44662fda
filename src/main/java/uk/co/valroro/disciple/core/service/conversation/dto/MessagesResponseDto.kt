/*
 * Messages as an array plus conversation metadata; neither may be null.
 */
package uk.co.valroro.disciple.core.service.conversation.dto

data class MessagesResponseDto(
    val messages: Array<MessageDto>,
    val meta: ConversationMetaDto
)
