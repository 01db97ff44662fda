/*
 * Response holding the created message, whose field is declared non-null.
 */
package uk.co.valroro.disciple.core.service.conversation.dto

data class CreateMessageResponseDto(
    val message: MessageDto
)
