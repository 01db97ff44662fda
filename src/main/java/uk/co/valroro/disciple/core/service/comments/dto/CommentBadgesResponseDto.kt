/*
 * Wraps the per-comment badge entries that getBadges in CommentsService returns.
 */
package uk.co.valroro.disciple.core.service.comments.dto

data class CommentBadgesResponseDto(
    val badges: List<CommentBadgeDto>
)
