/*
 * Declares the HTTP endpoints for posts, likes, polls, notification blocks, reports, share links
 * and post moderation as a Retrofit interface, so Retrofit builds the implementation at runtime.
 * Calls that return Single emit one parsed response body, while those returning Completable report
 * only success or failure. Feed-style calls all return PostsResponseDto, and nextPage takes a
 * whole address instead of a fixed path.
 */
package uk.co.valroro.disciple.core.repository.posts

import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url
import uk.co.valroro.disciple.core.repository.posts.model.entity.NotificationBlockResponseDto
import uk.co.valroro.disciple.core.service.posts.dto.LikesResponseDto
import uk.co.valroro.disciple.core.service.posts.dto.PollVoteResponseDto
import uk.co.valroro.disciple.core.service.posts.dto.PostBadgesResponseDto
import uk.co.valroro.disciple.core.service.posts.dto.PostResponseDto
import uk.co.valroro.disciple.core.service.posts.dto.PostShareLinkResponseDto
import uk.co.valroro.disciple.core.service.posts.dto.PostsResponseDto
import uk.co.valroro.disciple.core.service.posts.dto.ReportRequestDto
import uk.co.valroro.disciple.core.service.posts.dto.ReportResponseDto
import uk.co.valroro.disciple.core.service.posts.dto.VotesResponseDto

interface PostsServiceRetrofit {

    @GET("/api/v2/recent_posts")
    fun getOneFeed(): Single<PostsResponseDto>

    @GET("/api/v2/users/{user_id}/recent_posts")
    fun getRecentPostsByAuthor(@Path("user_id") authorId: String): Single<PostsResponseDto>

    @GET("/api/v2/account/scheduled_posts")
    fun getScheduledPosts(): Single<PostsResponseDto>

    @GET
    fun nextPage(@Url url: String): Single<PostsResponseDto>

    @GET("/api/v2/walls/{wall_id}/{sort_type}")
    fun getWallPosts(@Path("wall_id") wallId: String?,
                     @Path("sort_type") sortType: String?,
                     @Query("asset_type") assetType: String?): Single<PostsResponseDto>


    @GET("/api/v2/posts")
    fun searchByQuery(@Query("query") query: String): Single<PostsResponseDto>

    @GET("/api/v2/hashtags/{text}/posts")
    fun getPostsWithHashtag(@Path("text") text: String?): Single<PostsResponseDto>

    /**
     * The path has no leading slash, so it resolves against the base URL's path rather than the
     * host root. Each id becomes a repeated parameter, e.g. getBadges(1, 2) sends ids[]=1&ids[]=2.
     */
    @GET("api/v2/posts/badges")
    fun getBadges(@Query("ids[]") vararg ids: Long): Single<PostBadgesResponseDto>


    @GET("/api/v2/posts/{post_id}")
    fun getPost(@Path("post_id") postId: String): Single<PostResponseDto>

    /**
     * likeable_type is sent once and each id is repeated as likeable_ids[].
     */
    @GET("/api/v2/account/likes")
    fun getLikes(@Query("likeable_type") likeableType: String,
                 @Query("likeable_ids[]") vararg likeableIds: Long): Single<LikesResponseDto>

    /**
     * likeType fills the first path segment. createLike and deleteLike share this path and differ
     * only by HTTP method; the untyped body is serialized by the configured converter.
     */
    @POST("/api/v1/{likeType}/{post-id}/like")
    fun createLike(@Path("likeType") likeType: String,
                   @Path("post-id") likeableId: String,
                   @Body body: Any): Completable

    @DELETE("/api/v1/{likeType}/{post-id}/like")
    fun deleteLike(@Path("likeType") likeType: String, @Path("post-id") likeableId: String): Completable

    /**
     * The LongArray expands into one question_ids[] parameter per element, as with the vararg
     * calls.
     */
    @GET("/api/v2/account/poll_votes")
    fun getPollVotes(@Query("question_ids[]") questionIds: LongArray): Single<VotesResponseDto>

    @POST("/api/v1/polling/questions/{question_id}/vote")
    fun voteOnPoll(@Path("question_id") questionId: String,
                   @Body body: Any): Single<PollVoteResponseDto>


    /**
     * GET, POST and DELETE on this one path read, create and remove the post's notification block.
     */
    @GET("/api/v1/posts/{post_id}/post_notification_block")
    fun getPostNotificationBlock(@Path("post_id") postId: String): Single<NotificationBlockResponseDto>

    @POST("/api/v1/posts/{post_id}/post_notification_block")
    fun createPostNotificationBlock(@Path("post_id") postId: String, @Body body: Any): Completable

    @DELETE("/api/v1/posts/{post_id}/post_notification_block")
    fun deletePostNotificationBlock(@Path("post_id") postId: String): Completable

    @POST("/api/v1/posts/{id}/reports")
    fun reportPost(@Path("id") postId: String, @Body body: ReportRequestDto): Single<ReportResponseDto>

    @POST("/api/v1/posts/{post_id}/post_share_links")
    fun getShareLink(@Path("post_id") postId: String, @Body body: Any): Single<PostShareLinkResponseDto>

    /**
     * The map is sent as the request body; togglePin and toggleCommenting use PUT on sibling v2
     * paths.
     */
    @PUT("/api/v2/posts/{post_id}/pin")
    fun togglePin(@Path("post_id") postId: String,
                  @Body body: Map<String, String?>): Completable

    @PUT("/api/v2/posts/{post_id}/commenting")
    fun toggleCommenting(@Path("post_id") postId: String,
                         @Body body: Map<String, String?>): Completable

    @DELETE("/api/v1/posts/{post_id}")
    fun deletePost(@Path("post_id") postId: String): Completable

    /**
     * Unlike deletePost, which issues DELETE on a v1 path, this issues POST to a v2 action path
     * with no body.
     */
    @POST("/api/v2/posts/{post_id}/unpublish")
    fun unpublishPost(@Path("post_id") postId: String): Completable
}
