/*
 * Declares the comment operations on posts: paged listing of comments and replies, likes, badges,
 * creation, replies, edits, reports and deletion. The first page of comments or replies is
 * requested with created-at bounds and a page size. Later pages are fetched by passing a link
 * string to nextPage or repliesNextPage. Most calls return RxJava Single or Completable values,
 * which do nothing until subscribed. getLikes and getBadges instead return their DTOs
 * synchronously.
 */
package uk.co.valroro.disciple.core.service.comments

import io.reactivex.Completable
import io.reactivex.Single
import uk.co.valroro.disciple.core.service.comments.dto.CommentBadgesResponseDto
import uk.co.valroro.disciple.core.service.comments.dto.CommentRepliesResponseDto
import uk.co.valroro.disciple.core.service.comments.dto.CommentResponseDto
import uk.co.valroro.disciple.core.service.comments.dto.CommentsLikesResponseDto
import uk.co.valroro.disciple.core.service.comments.dto.CommentsResponseDto
import uk.co.valroro.disciple.core.service.comments.dto.CreateCommentRequestDto
import uk.co.valroro.disciple.core.service.comments.dto.CreateCommentResponseDto
import uk.co.valroro.disciple.core.service.comments.dto.ReportCommentRequestDto
import uk.co.valroro.disciple.core.service.comments.dto.ReportCommentResponseDto

interface CommentsService {
    /**
     * minCreatedAt is nullable while maxCreatedAt is required, so a page always has an upper
     * created-at bound. Both bounds are passed as strings.
     */
    fun getComments(
        userId: String,
        postId: String,
        minCreatedAt: String?,
        maxCreatedAt: String,
        perPage: Int
    ): Single<CommentsResponseDto>

    fun nextPage(nextLink: String): Single<CommentsResponseDto>

    fun getReplies(
        userId: String,
        commentId: String?,
        maxCreatedAt: String,
        perPage: Int
    ): Single<CommentRepliesResponseDto>

    fun repliesNextPage(nextLink: String): Single<CommentRepliesResponseDto>

    /**
     * Unlike most calls here, the result comes back directly rather than through a Single. Every
     * id in commentsIds is looked up in one call.
     */
    fun getLikes(postId: String, commentsIds: LongArray): CommentsLikesResponseDto

    fun getComment(commentId: String): Single<CommentResponseDto>

    fun addComment(
        userId: String,
        postId: String,
        createCommentDto: CreateCommentRequestDto
    ): Single<CreateCommentResponseDto>

    /**
     * Because commentId has a default and comes before createCommentDto, a call that omits it must
     * pass createCommentDto by name.
     */
    fun addCommentGeneric(
        endpoint: String,
        itemId: String,
        commentId: String? = null,
        createCommentDto: CreateCommentRequestDto
    ): Single<CreateCommentResponseDto>

    fun replyToComment(
        userId: String,
        postId: String,
        commentId: String,
        createCommentDto: CreateCommentRequestDto
    ): Single<CreateCommentResponseDto>

    fun createLike(postId: String): Completable

    fun deleteLike(postId: String): Completable

    fun reportComment(reportCommentRequestDto: ReportCommentRequestDto): Single<ReportCommentResponseDto>

    fun deleteComment(commentId: String): Completable

    /**
     * Takes several ids at once as a LongArray, whereas most other calls take a single String id.
     */
    fun getBadges(postId: LongArray): CommentBadgesResponseDto

    fun editComment(commentId: String, editCommentRequestDto: CreateCommentRequestDto): Single<CreateCommentResponseDto>
}
