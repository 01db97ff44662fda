/*
 * Adds a fetched page of replies to a captured highlight and records the page's next cursor as
 * previousPage, which the _2_2 step reads.
 */
package uk.co.valroro.disciple.core.repository.comments.model

import uk.co.valroro.disciple.core.repository.comments.CommentHighlight
import uk.co.valroro.disciple.core.service.comments.dto.CommentRepliesResponseDto

internal class CommentsRepositoryV2ImplLoadRepliesForSpecificReply_2_1(private val highlight: CommentHighlight) : (CommentRepliesResponseDto) -> CommentHighlight {
/**
 * Changes the captured highlight in place and returns that same instance, so every later step sees
 * the appended replies.
 */
override fun invoke(response: CommentRepliesResponseDto): CommentHighlight {
    highlight.comments.addAll(response.replies)
    highlight.previousPage = response.meta.next
    return highlight
}
}
