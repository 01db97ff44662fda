/*
 * Request body pairing a numeric conversation id with the content params.
 */
package uk.co.valroro.disciple.core.service.conversation.dto

class CreateMessageRequestDto(
    val conversationId: Long,
    val content: CreateMessageParamsDto
)
