package uk.co.valroro.disciple.core.repository.comments.model

import io.reactivex.Single
import io.reactivex.SingleSource
import uk.co.valroro.disciple.core.repository.comments.CommentHighlight

/**
 * The same highlight instance comes back whether or not a page is fetched.
 */
internal class SpecificCommentNextPageLoader(private val repository: CommentsRepositoryV2Impl) : (CommentHighlight) -> SingleSource<CommentHighlight> {
    // Loads the next page only to count its comments; without one the highlight passes through unchanged.
    override fun invoke(h: CommentHighlight): SingleSource<CommentHighlight> {
        val nextPage = h.nextPage
        return nextPage?.let { repository.commentsService.nextPage(it).map { SpecificCommentNextPageCountUpdater(h)(it) } }
                ?: Single.just(h)
    }
}
