/*
 * Answers whether to show scheduled posts. Without a cached account, or when that account is admin
 * in no group, it returns false at once and sends no request. Otherwise it calls the scheduled
 * posts endpoint on the io scheduler.
 */
package uk.co.valroro.widgets.wall.group

import com.google.gson.annotations.SerializedName

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import retrofit2.Retrofit
import retrofit2.http.GET

import uk.co.valroro.disciple.core.repository.account.AccountRepository

/**
 * Checks whether the logged in user, when admin in some group, has any scheduled posts.
 */
class HasScheduledPosts(private val retrofit: Retrofit, private val accountRepository: AccountRepository) {

    // API

    interface Api {

        /**
         * A response whose posts field is null is treated as an empty list, so it yields false
         * rather than an error.
         */
        @GET("/api/v2/account/scheduled_posts")
        fun scheduledPosts(): Single<ScheduledPostsDto>

        // models

        data class ScheduledPostsDto(
            @SerializedName("posts") val posts: List<Post>?
        ) {
            data class Post(
                @SerializedName("id") private val id: String?
            )
        }
    }

    // api

    fun hasScheduledPosts(): Single<Boolean> {
        val account = accountRepository.latestUserInstance()
        return when {
            account == null -> Single.just(false)
            !account.isAdminInSomeGroup() -> Single.just(false)
            else -> retrofit.create(Api::class.java)
                    .scheduledPosts()
                    .subscribeOn(Schedulers.io())
                    .map { (it.posts ?: emptyList()).toList() }
                    .map { it.isNotEmpty() }
        }
    }
}
