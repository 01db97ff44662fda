/*
 * Wraps one wall post as a CommentsElementsResponse.
 */
package uk.co.valroro.disciple.core.repository.comments.model

import uk.co.valroro.disciple.core.repository.comments.CommentsElementsResponse
import uk.co.valroro.disciple.core.repository.comments.CommentsScreenElement
import uk.co.valroro.disciple.core.repository.posts.WallPost

internal object CommentsRepositoryV2ImplPostToCommentsElementsResponse_1 : (WallPost) -> CommentsElementsResponse {
/**
 * The list always holds exactly one PostElement for the post, and the second argument is null.
 */
override fun invoke(wallPost: WallPost): CommentsElementsResponse = CommentsElementsResponse(listOf(CommentsScreenElement.PostElement(wallPost)), null)
}
