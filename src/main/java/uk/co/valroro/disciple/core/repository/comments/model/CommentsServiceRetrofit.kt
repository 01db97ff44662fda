/*
 * Declares the Retrofit HTTP endpoints for comments: listing and paging comments and replies,
 * fetching one comment, and creating, replying to, editing, deleting and reporting comments, plus
 * likes and badges. Retrofit builds the implementation, filling each {placeholder} from its @Path
 * argument and appending each @Query argument. Most calls return an RxJava Single or Completable,
 * so nothing is sent until subscription; getLikes and getBadges return their DTO directly.
 */
package uk.co.valroro.disciple.core.repository.comments.model

import io.reactivex.Completable
import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

import uk.co.valroro.disciple.core.service.comments.dto.CommentBadgesResponseDto
import uk.co.valroro.disciple.core.service.comments.dto.CommentRepliesResponseDto
import uk.co.valroro.disciple.core.service.comments.dto.CommentResponseDto
import uk.co.valroro.disciple.core.service.comments.dto.CommentsLikesResponseDto
import uk.co.valroro.disciple.core.service.comments.dto.CommentsResponseDto
import uk.co.valroro.disciple.core.service.comments.dto.CreateCommentRequestDto
import uk.co.valroro.disciple.core.service.comments.dto.CreateCommentResponseDto
import uk.co.valroro.disciple.core.service.comments.dto.ReportCommentRequestDto
import uk.co.valroro.disciple.core.service.comments.dto.ReportCommentResponseDto

interface CommentsServiceRetrofit {
    @GET("/api/v1/{type}/{post-id}/comments?limit=10&sort_order=desc")
    fun getComments(
                    @Path("type") type: String,
                    @Path("post-id") postId: String,
                    @Query("after_timestamp") afterTimestamp: String? = null,
                    @Query("limit") limit: Int = 20,
                    @Query("sort_order") sortOrder: String = "desc")
    : Single<CommentsResponseDto>

    @GET("/api/v1/comments/{commentId}/replies?limit=20&sort_order=asc")
    fun getReplies(@Path("commentId") commentId: String,
                   @Query("after_timestamp") afterTimestamp: String?,
                   @Query("limit") limit: Int = 20,
                   @Query("sort_order") sortOrder: String = "desc")
    : Single<CommentRepliesResponseDto>

    @GET("/api/v1/comments/{comment_id}")
    fun getComment(@Path("comment_id") commentId: String): Single<CommentResponseDto>

    @GET
    fun nextPage(@Url url: String): Single<CommentsResponseDto>

    @GET
    fun repliesNextPage(@Url url: String): Single<CommentRepliesResponseDto>

    @POST("/api/v1/{type}/{post-id}/comments")
    fun createComment(@Path("type") type: String,
                      @Path("post-id") postId: String,
                      @Body request: CreateCommentRequestDto): Single<CreateCommentResponseDto>

    /**
     * Same endpoint and body as createComment, with a required reply_to_id query value added.
     */
    @POST("/api/v1/{type}/{post-id}/comments")
    fun replyToComment(@Path("type") type: String,
                       @Path("post-id") postId: String,
                       @Query("reply_to_id") replyToId: String,
                       @Body request: CreateCommentRequestDto)
            : Single<CreateCommentResponseDto>

    /**
     * With a null replyToId Retrofit omits reply_to_id, so this one method can send either of the
     * two requests above.
     */
    @POST("/api/v1/{type}/{post-id}/comments")
    fun createGenericComment(@Path("type") type: String,
                             @Path("post-id") postId: String,
                             @Query("reply_to_id") replyToId:String?,
                             @Body request: CreateCommentRequestDto)
            : Single<CreateCommentResponseDto>

    @PATCH("/api/v2/comments/{comment_id}")
    fun editComment(@Path("comment_id") commentId: String, @Body request: CreateCommentRequestDto):
        Single<CreateCommentResponseDto>

    @DELETE("/api/v1/comments/{comment_id}")
    fun deleteComment(@Path("comment_id") commentId: String): Completable

    @POST("/api/v1/comments/{id}/reports")
    fun reportComment(@Path("id") commentId: String,
                      @Body request: ReportCommentRequestDto): Single<ReportCommentResponseDto>

    /**
     * likeType fills the first path segment, so one method covers likes on any type the path
     * accepts; body is serialized by the configured converter whatever its type.
     */
    @POST("/api/v1/{likeType}/{comment-id}/like")
    fun createLike(
        @Path("likeType") likeType: String,
        @Path("comment-id") commentId: String,
        @Body body: Any
    ):
        Completable

    @DELETE("/api/v1/{likeType}/{comment-id}/like")
    fun deleteLike(@Path("likeType") likeType: String,
                   @Path("comment-id") commentId: String): Completable

    @GET("/api/v2/account/likes")
    fun getLikes(
            @Query("likeable_type") likeableType: String,
            @Query("likeable_ids[]") vararg likeableIds: Long
    )
            : CommentsLikesResponseDto

    /**
     * Each id becomes one ids[] pair, as in getLikes.
     */
    @GET("api/v2/comments/badges")
    fun getBadges(@Query("ids[]") vararg ids: Long): CommentBadgesResponseDto
}
