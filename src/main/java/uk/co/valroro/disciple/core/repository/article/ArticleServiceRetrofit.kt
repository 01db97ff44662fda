/*
 * Declares the Retrofit endpoints for liking, unliking, fetching an article asset and reading
 * likes. Paths starting with "/" resolve against the host of the Retrofit base URL and ignore any
 * base path.
 */
package uk.co.valroro.disciple.core.repository.article

import io.reactivex.Completable
import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

import uk.co.valroro.disciple.core.repository.article.dto.ArticleResponseDto
import uk.co.valroro.disciple.core.repository.article.dto.LikesResponseDto

interface ArticleServiceRetrofit {
    /**
     * likeType fills the first path segment. The repository passes "files" for both like and
     * unlike.
     */
    @POST("/api/v1/{likeType}/{article-id}/like")
    fun createLike(@Path("likeType") likeType: String,
                   @Path("article-id") id: String,
                   @Body likeBody: Any): Completable

    @DELETE("/api/v1/{likeType}/{article-id}/like")
    fun deleteLike(@Path("likeType") likeType: String,
                   @Path("article-id") id: String): Completable

    @GET("/api/v2/articles/{articleId}/asset")
    fun getArticleAsset(@Path("articleId") articleId: String): Single<ArticleResponseDto>

    /**
     * Each vararg id is sent as a repeated likeable_ids[] query parameter, so a single call can
     * cover several items.
     */
    @GET("/api/v2/account/likes")
    fun getLikesCount(@Query("likeable_type") likeType: String,
                      @Query("likeable_ids[]") vararg likeableIds: Long): Single<LikesResponseDto>
}
