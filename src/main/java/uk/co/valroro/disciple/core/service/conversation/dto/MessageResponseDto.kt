/*
 * One MessageDto with its type; object is backticked, being a keyword.
 */
package uk.co.valroro.disciple.core.service.conversation.dto

data class MessageResponseDto(
    val type: String,
    val `object`: MessageDto
)
