/*
 * Pairs one page of comment replies with its pagination metadata.
 */
package uk.co.valroro.disciple.core.service.comments.dto

import uk.co.valroro.disciple.core.service.common.MetaPaginationDto2

class CommentRepliesResponseDto (
    val meta: MetaPaginationDto2,
    val replies: List<CommentDto>
)
