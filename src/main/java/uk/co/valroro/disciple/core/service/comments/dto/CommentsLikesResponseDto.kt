/*
 * Carries the likes list from a comment likes response, read from the key likes.
 */
package uk.co.valroro.disciple.core.service.comments.dto

data class CommentsLikesResponseDto(
    val likes: List<CommentLikeableDto>,
)
