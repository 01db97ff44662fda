/*
 * Request body listing recipient ids as Long values, empty by default.
 */
package uk.co.valroro.disciple.core.service.conversation.dto

class CreateConversationRequestDto(
    val recipientIds: List<Long> = listOf()
)
