/*
 * Holds the message content as a string that must be non-null.
 */
package uk.co.valroro.disciple.core.service.conversation.dto

data class CreateMessageParamsDto(
    val content: String
)
