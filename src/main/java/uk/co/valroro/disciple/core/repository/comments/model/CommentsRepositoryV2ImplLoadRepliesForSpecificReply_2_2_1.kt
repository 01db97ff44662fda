/*
 * Sets a captured highlight's previousPageCount to the number of replies in a response and returns
 * that same highlight.
 */
package uk.co.valroro.disciple.core.repository.comments.model

import uk.co.valroro.disciple.core.repository.comments.CommentHighlight
import uk.co.valroro.disciple.core.service.comments.dto.CommentRepliesResponseDto

internal class CommentsRepositoryV2ImplLoadRepliesForSpecificReply_2_2_1(private val h: CommentHighlight) : (CommentRepliesResponseDto) -> CommentHighlight {
/**
 * For example, a page with 4 replies gives previousPageCount = 4; any count set before is
 * overwritten.
 */
override fun invoke(it: CommentRepliesResponseDto): CommentHighlight {
    h.previousPageCount = it.replies.size
    return h
}
}
