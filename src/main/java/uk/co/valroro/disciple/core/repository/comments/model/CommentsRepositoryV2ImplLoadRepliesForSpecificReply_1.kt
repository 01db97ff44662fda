/*
 * Turns a fetched comment into a CommentHighlight, passing its id as a string, its replyToId and
 * publishedAt, and a new empty mutable list.
 */
package uk.co.valroro.disciple.core.repository.comments.model

import uk.co.valroro.disciple.core.repository.comments.CommentHighlight
import uk.co.valroro.disciple.core.service.comments.dto.CommentResponseDto

internal object CommentsRepositoryV2ImplLoadRepliesForSpecificReply_1 : (CommentResponseDto) -> CommentHighlight {
    override fun invoke(it: CommentResponseDto): CommentHighlight = CommentHighlight(
            it.comment.id.toString(),
            it.comment.replyToId,
            it.comment.publishedAt,
            mutableListOf()
    )
}
