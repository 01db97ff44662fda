/*
 * Stores the size of a fetched page's comment list as the highlight's previousPageCount, then
 * returns that same highlight instance.
 */
package uk.co.valroro.disciple.core.repository.comments.model

import uk.co.valroro.disciple.core.repository.comments.CommentHighlight
import uk.co.valroro.disciple.core.service.comments.dto.CommentsResponseDto

internal class SpecificCommentPreviousPageCountUpdater(private val highlight: CommentHighlight) : (CommentsResponseDto) -> CommentHighlight {
    override fun invoke(response: CommentsResponseDto): CommentHighlight {
        // A null comment list counts as 0, so 5 comments give 5 and none give 0.
        highlight.previousPageCount = response.comments?.size ?: 0
        return highlight
    }
}
