/*
 * Declares the comments data source for posts and articles. Load calls start work and hand back a
 * Disposable, while their output, busy flag and failures reach callers through the three
 * Observable streams instead. Like, add, upload, report, delete and edit return their own Rx
 * results. The update methods take a changed comment, a post like or a removed id directly.
 */
package uk.co.valroro.disciple.core.repository.comments

import androidx.annotation.CheckResult

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable

import uk.co.valroro.disciple.core.kernel.model.entity.Report
import uk.co.valroro.disciple.core.repository.comments.converters.CommentsV2Response
import uk.co.valroro.disciple.core.repository.comments.model.Comment
import uk.co.valroro.disciple.core.repository.comments.model.CreateCommentRequest
import uk.co.valroro.disciple.core.repository.comments.model.CreateCommentResponseV2

interface CommentsRepositoryV2 {

    /**
     * Emits the screen elements produced by the load calls, wrapped with their paging cursors.
     */
    fun commentsScreenElements(): Observable<CommentsElementsResponse>

    fun loadingState(): Observable<Boolean>
    fun onError(): Observable<Throwable>

    @CheckResult
    fun loadPostWithComments(postId: String, withReplies: Boolean = false): Disposable

    @CheckResult
    fun loadArticleComments(articleId: String): Disposable

    @CheckResult
    fun loadCommentReplies(commentId: String): Disposable

    @CheckResult
    fun loadCommentRepliesNextPage(
        commentId: String,
        nextPage: String
    ): Disposable

    @CheckResult
    fun loadCommentRepliesPrevPage(
        commentId: String,
        nextPage: String
    ): Disposable

    @CheckResult
    fun loadPostWithCommentsForSpecificComment(
        postId: String,
        commentId: String
    ): Disposable

    /**
     * Takes no cursor, so the repository must hold the paging position from an earlier load.
     */
    @CheckResult
    fun loadCommentsNextPage(): Disposable

    @CheckResult
    fun loadCommentsPreviousPage(): Disposable

    fun getReplies(postId: String): Single<CommentsV2Response>

    fun setLike(commentId: String, like: Boolean): Maybe<Comment>

    fun addComment(
        assetType: String,
        postId: String,
        commentId: String? = null,
        createCommentRequest: CreateCommentRequest
    ): Single<CommentV2>

    fun onAssetUploaded(comment: CommentV2): Single<CommentV2>

    fun reportComment(request: ReportCommentRequest): Single<Report>

    fun deleteComment(commentId: String): Completable

    fun editComment(commentId: String, request: CreateCommentRequest, isReply: Boolean): Single<CreateCommentResponseV2>

    fun updateCommentEdited(comment: CommentV2)
    fun updateCommentAdded(comment: CommentV2)
    fun updatePostLike(postId: String, like: Boolean)
    fun updateCommentRemoved(commentId: String)
}
