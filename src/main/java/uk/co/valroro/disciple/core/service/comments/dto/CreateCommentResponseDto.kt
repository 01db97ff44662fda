/*
 * Wraps a single non-null CommentDto held in the comment property.
 */
package uk.co.valroro.disciple.core.service.comments.dto

data class CreateCommentResponseDto(
    val comment: CommentDto
)
