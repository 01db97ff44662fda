/*
 * Wraps a single comment, which Gson reads from the JSON key comment.
 */
package uk.co.valroro.disciple.core.service.comments.dto

data class CommentResponseDto (
    val comment: CommentDto
)
