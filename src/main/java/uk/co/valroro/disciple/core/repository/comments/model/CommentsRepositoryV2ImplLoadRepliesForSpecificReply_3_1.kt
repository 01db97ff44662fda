/*
 * Adds a fetched page of replies to a captured highlight and records the page's next cursor as
 * nextPage, which the _3_2 step reads.
 */
package uk.co.valroro.disciple.core.repository.comments.model

import uk.co.valroro.disciple.core.repository.comments.CommentHighlight
import uk.co.valroro.disciple.core.service.comments.dto.CommentRepliesResponseDto

internal class CommentsRepositoryV2ImplLoadRepliesForSpecificReply_3_1(private val highlight: CommentHighlight) : (CommentRepliesResponseDto) -> CommentHighlight {
/**
 * Changes the captured highlight in place and returns that same instance rather than a copy.
 */
override fun invoke(response: CommentRepliesResponseDto): CommentHighlight {
    highlight.comments.addAll(response.replies)
    highlight.nextPage = response.meta.next
    return highlight
}
}
