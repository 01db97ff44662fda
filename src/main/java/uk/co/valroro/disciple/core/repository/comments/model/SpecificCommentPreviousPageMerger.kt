/*
 * Folds a fetched page into a highlight: the page's comments are added to the end of the
 * highlight's list and previousPage is replaced from the response.
 */
package uk.co.valroro.disciple.core.repository.comments.model

import uk.co.valroro.disciple.core.repository.comments.CommentHighlight
import uk.co.valroro.disciple.core.service.comments.dto.CommentDto
import uk.co.valroro.disciple.core.service.comments.dto.CommentsResponseDto

internal class SpecificCommentPreviousPageMerger(private val highlight: CommentHighlight) : (CommentsResponseDto) -> CommentHighlight {
    override fun invoke(response: CommentsResponseDto): CommentHighlight {
        // A null comment list adds nothing; otherwise the items are copied into a new list before
        // appending.
        highlight.comments.addAll((response.comments ?: emptyList<CommentDto>()).toMutableList())
        // previousPage takes the response's meta.next link, or null when meta or that link is
        // absent.
        highlight.previousPage = response.meta?.next
        return highlight
    }
}
