/*
 * Counts the replies on the page that previousPage points to, or passes the highlight through
 * unchanged when there is no such page.
 */
package uk.co.valroro.disciple.core.repository.comments.model

import io.reactivex.Single
import io.reactivex.SingleSource

import uk.co.valroro.disciple.core.repository.comments.CommentHighlight

internal class CommentsRepositoryV2ImplLoadRepliesForSpecificReply_2_2(private val repository: CommentsRepositoryV2Impl) : (CommentHighlight) -> SingleSource<out CommentHighlight> {
/**
 * The replies on that page are not kept, only their count; a null previousPage gives
 * Single.just(h), so previousPageCount is not set.
 */
override fun invoke(h: CommentHighlight) = h.previousPage?.let<String, Single<CommentHighlight>> {
    repository.commentsService.repliesNextPage(it).map { h.apply { previousPageCount = it.replies.size } }
} ?: Single.just(h)
}
