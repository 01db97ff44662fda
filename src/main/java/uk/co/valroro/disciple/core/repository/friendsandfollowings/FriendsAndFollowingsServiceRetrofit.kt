/*
 * Retrofit endpoints that each return one FriendsDto page. Each list has its own first-page path,
 * and both lists share a single call for the following pages.
 */
package uk.co.valroro.disciple.core.repository.friendsandfollowings

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Url
import uk.co.valroro.disciple.core.repository.friendsandfollowings.dto.FriendsDto

interface FriendsAndFollowingsServiceRetrofit {

    @GET("/api/v2/users/{user_id}/followed_users")
    fun getFollowedUsers(@Path("user_id") userId: Long): Single<FriendsDto>

    @GET("/api/v2/users/{user_id}/following_users")
    fun getFollowingUsers(@Path("user_id") userId: Long): Single<FriendsDto>

    /**
     * Takes the complete next link from a previous page's meta, replacing the relative path used
     * for first pages.
     */
    @GET
    fun nextPage(@Url nextUrl: String): Single<FriendsDto>
}
