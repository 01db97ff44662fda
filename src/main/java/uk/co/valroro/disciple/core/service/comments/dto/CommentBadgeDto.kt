/*
 * Pairs one comment's id with the list of badges attached to it.
 */
package uk.co.valroro.disciple.core.service.comments.dto

import uk.co.valroro.disciple.core.kernel.model.value.Badge

data class CommentBadgeDto(
    val commentId: String,
    val badges: List<Badge>
)
