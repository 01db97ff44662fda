package uk.co.valroro.disciple.core.repository.comments.model

import io.reactivex.Single
import io.reactivex.SingleSource
import uk.co.valroro.disciple.core.repository.comments.CommentHighlight

/**
 * Uses nextPage for this request as well, with previousPage as the page argument.
 */
internal class SpecificCommentPreviousPageLoader(private val repository: CommentsRepositoryV2Impl) : (CommentHighlight) -> SingleSource<CommentHighlight> {
    // Loads the previous page only to count its comments; without one the highlight passes through unchanged.
    override fun invoke(h: CommentHighlight): SingleSource<CommentHighlight> {
        val previousPage = h.previousPage
        return previousPage?.let { repository.commentsService.nextPage(it).map { SpecificCommentPreviousPageCountUpdater(h)(it) } }
                ?: Single.just(h)
    }
}
