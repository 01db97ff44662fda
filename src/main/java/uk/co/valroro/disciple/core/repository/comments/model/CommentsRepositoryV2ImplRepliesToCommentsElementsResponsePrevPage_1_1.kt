/*
 * Records the size of a replies page as previousPageCount on a captured response and returns that
 * same response object.
 */
package uk.co.valroro.disciple.core.repository.comments.model

import uk.co.valroro.disciple.core.repository.comments.CommentsElementsResponse
import uk.co.valroro.disciple.core.service.comments.dto.CommentRepliesResponseDto

internal class CommentsRepositoryV2ImplRepliesToCommentsElementsResponsePrevPage_1_1(private val result: CommentsElementsResponse) : (CommentRepliesResponseDto) -> CommentsElementsResponse {
/**
 * The replies themselves are dropped; for example, 3 replies give previousPageCount = 3, replacing
 * any earlier value.
 */
override fun invoke(it: CommentRepliesResponseDto): CommentsElementsResponse {
    result.previousPageCount = it.replies.size
    return result
}
}
