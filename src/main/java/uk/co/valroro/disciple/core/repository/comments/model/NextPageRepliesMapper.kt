/*
 * Records how many replies a fetched page holds on an existing result, then returns that same
 * mutated instance rather than a new one.
 */
package uk.co.valroro.disciple.core.repository.comments.model

import uk.co.valroro.disciple.core.repository.comments.CommentsElementsResponse
import uk.co.valroro.disciple.core.service.comments.dto.CommentRepliesResponseDto

internal class NextPageRepliesMapper(private val result: CommentsElementsResponse) : (CommentRepliesResponseDto) -> CommentsElementsResponse {
    override fun invoke(dto: CommentRepliesResponseDto): CommentsElementsResponse {
        // Example: a page with 3 replies sets nextPageCount to 3.
        result.nextPageCount = dto.replies.size
        return result
    }
}
