/*
 * Turns a create-comment response into a CommentV2 by passing it to the repository's mapCommentV2,
 * always paired with the comment id fixed at construction.
 */
package uk.co.valroro.disciple.core.repository.comments.model

import uk.co.valroro.disciple.core.repository.comments.CommentV2
import uk.co.valroro.disciple.core.service.comments.dto.CreateCommentResponseDto

internal class AddCommentMapper(private val repository: CommentsRepositoryV2Impl, private val commentId: String) : (CreateCommentResponseDto) -> CommentV2 {
    override fun invoke(dto: CreateCommentResponseDto): CommentV2 = repository.mapCommentV2(dto, commentId)
}
