/*
 * Records how many comments a page holds as nextPageCount on a captured response and returns that
 * response.
 */
package uk.co.valroro.disciple.core.repository.comments.model

import uk.co.valroro.disciple.core.repository.comments.CommentsElementsResponse
import uk.co.valroro.disciple.core.service.comments.dto.CommentsResponseDto

internal class CommentsRepositoryV2ImplToCommentsElementsResponseNextPage_1_1(private val result: CommentsElementsResponse) : (CommentsResponseDto) -> CommentsElementsResponse {
override fun invoke(it: CommentsResponseDto): CommentsElementsResponse {
    // A null comments list counts as 0, so nextPageCount is always set.
    result.nextPageCount = it.comments?.size ?: 0
    return result
}
}
