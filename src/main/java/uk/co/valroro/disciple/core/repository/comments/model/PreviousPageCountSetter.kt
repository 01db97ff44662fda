/*
 * Stores a page's comment count, 0 if the list is null, into the held result's previousPageCount
 * and returns that same instance; each call overwrites it.
 */
package uk.co.valroro.disciple.core.repository.comments.model

import uk.co.valroro.disciple.core.repository.comments.CommentsElementsResponse
import uk.co.valroro.disciple.core.service.comments.dto.CommentsResponseDto

internal class PreviousPageCountSetter(result: CommentsElementsResponse)
    : (CommentsResponseDto) -> CommentsElementsResponse {
    private val result: CommentsElementsResponse = result

    override fun invoke(it: CommentsResponseDto): CommentsElementsResponse {
        result.previousPageCount = it.comments?.size ?: 0

        return result
    }
}
