/*
 * Offers hashtag search, the followed-hashtag list, and follow and unfollow calls over a
 * Retrofit-generated HTTP service. The two queries return Single results whose DTO bodies
 * HashtagsConverter turns into HashtagItem lists. Follow and unfollow return Completable, which
 * carries no response body.
 */
package uk.co.valroro.disciple.core.repository.hashtags

import io.reactivex.Completable
import io.reactivex.Single

import javax.inject.Inject
import javax.inject.Singleton

import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

import uk.co.valroro.disciple.core.repository.hashtags.dto.HashTagFollowingResponseDto
import uk.co.valroro.disciple.core.repository.hashtags.dto.HashtagSearchResponseDto
import uk.co.valroro.disciple.core.repository.hashtags.model.HashtagItem

@Singleton
class HashtagsRepository @Inject constructor(
        retrofit: Retrofit,
        private val hashtagsConverter: HashtagsConverter
) {
    /**
     * The service proxy is built once, when the repository is constructed, and reused for every
     * call.
     */
    private val hashtagsService = retrofit.create(HashtagsServiceRetrofit::class.java)

    interface HashtagsServiceRetrofit {
        @GET("/api/v2/hashtags")
        fun searchHashtags(@Query("text") text: String?): Single<HashtagSearchResponseDto>

        @GET("/api/v2/followed_hashtags")
        fun getFollowedHashtags(): Single<HashTagFollowingResponseDto>

        // The hashtag text is substituted into the path. PUT and DELETE on that same path follow
        // and unfollow.
        @PUT("/api/v2/hashtags/{text}/follow")
        fun followHashTag(@Path("text") text: String?, @Body nothing: Any): Completable

        @DELETE("/api/v2/hashtags/{text}/follow")
        fun unfollowHashTag(@Path("text") text: String?): Completable
    }

    /**
     * Request errors pass through the Single unchanged, and only a successful body is converted.
     */
    fun getFollowedHashtags(): Single<List<HashtagItem>> {
        return hashtagsService.getFollowedHashtags()
                .map(hashtagsConverter::map)
    }

    fun searchHashtags(query: String): Single<List<HashtagItem>> {
        return hashtagsService.searchHashtags(query)
                .map(hashtagsConverter::map)
    }

    /**
     * The service declaration requires a body argument, so one is always supplied here.
     */
    fun followHashTag(text: String): Completable {
        return hashtagsService.followHashTag(text, "")
    }

    fun unfollowHashTag(text: String): Completable {
        return hashtagsService.unfollowHashTag(text)
    }
}
