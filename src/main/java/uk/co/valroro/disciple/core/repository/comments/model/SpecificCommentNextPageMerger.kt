/*
 * Folds a fetched page into a highlight: the page's comments are added to the end of the
 * highlight's list and nextPage is replaced from the response.
 */
package uk.co.valroro.disciple.core.repository.comments.model

import uk.co.valroro.disciple.core.repository.comments.CommentHighlight
import uk.co.valroro.disciple.core.service.comments.dto.CommentDto
import uk.co.valroro.disciple.core.service.comments.dto.CommentsResponseDto

internal class SpecificCommentNextPageMerger(private val highlight: CommentHighlight) : (CommentsResponseDto) -> CommentHighlight {
    override fun invoke(response: CommentsResponseDto): CommentHighlight {
        // A null comment list adds nothing; otherwise the items are copied into a new list before
        // appending.
        highlight.comments.addAll((response.comments ?: emptyList<CommentDto>()).toMutableList())
        // Becomes null when meta or its next link is missing, and the next-page loader then
        // returns the highlight unchanged.
        highlight.nextPage = response.meta?.next
        return highlight
    }
}
