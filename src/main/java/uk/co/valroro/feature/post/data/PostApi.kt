/*
 * Retrofit endpoints for posts. Creation POSTs to v1 and returns the parsed response, while
 * editing PATCHes v2 by post id and reads no response body.
 */
package uk.co.valroro.feature.post.data

import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path

internal interface PostApi {

    @POST("/api/v1/posts")
    fun createPost(@Body body: ModifyPostBody): Single<PostResponseDto>

    @PATCH("/api/v2/posts/{post-id}")
    fun editPost(@Path("post-id") postId: String, @Body body: ModifyPostBody): Completable
}
