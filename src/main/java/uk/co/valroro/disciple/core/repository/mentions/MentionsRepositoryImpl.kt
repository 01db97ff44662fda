/*
 * Implements the mention lookups over HTTP. A Retrofit Api is created lazily from the injected
 * Retrofit, and each search calls one endpoint. The response list is then converted item by item,
 * hashtags through MentionsConverter and users through AccountConverter.
 */
package uk.co.valroro.disciple.core.repository.mentions

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Query

import uk.co.valroro.disciple.core.kernel.model.entity.Friend
import uk.co.valroro.disciple.core.repository.account.converters.AccountConverter
import uk.co.valroro.disciple.core.repository.mentions.model.HashtagSearchItem
import uk.co.valroro.disciple.core.service.mentions.dto.SearchHashtagsResponseDto
import uk.co.valroro.disciple.core.service.mentions.dto.SearchUsersResponseDto

class MentionsRepositoryImpl @Inject
constructor(
        private val retrofit: Retrofit,
        private val accountConverter: AccountConverter
) : MentionsRepository {

    interface Api {
        @GET("/api/v2/hashtags")
        fun searchHashtags(@Query("text") text: String?): Single<SearchHashtagsResponseDto>

        /**
         * When postId is null, Retrofit leaves post_id out of the query.
         */
        @GET("/api/v2/users/mentionables")
        fun searchUsers(@Query("display_name") displayName: String,
                        @Query("post_id") postId: String?): Single<SearchUsersResponseDto>
    }

    // Created once, on the first search; by lazy synchronizes by default, so concurrent first
    // calls still share one proxy.
    private val api by lazy { retrofit.create(Api::class.java) }

    override fun searchHashtags(text: String): Single<List<HashtagSearchItem>> =
            api.searchHashtags(text)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .map { response -> response.hashtags.map(MentionsConverter::covnertHashtag) }

    override fun searchUsers(displayName: String, postId: String?): Single<List<Friend>> =
            api.searchUsers(displayName, postId)
                    .subscribeOn(Schedulers.io())
                    .map { response -> response.users.map(accountConverter::convertFriend) }
}
