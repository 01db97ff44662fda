/*
 * Pairs a type string with a message, and backticks allow the keyword object as a name.
 */
package uk.co.valroro.disciple.core.service.conversation.dto

data class ConversationMessageResponseDto(
    val type: String,
    val `object`: MessageDto
)
