/*
 * Fetches one account by id over Retrofit and maps it to a Friend with FriendAccountConverter. The
 * request and everything downstream of it run on the IO scheduler, so callers must switch threads
 * before touching UI.
 */
package uk.co.valroro.disciple.core.repository.friendaccount

import dagger.Reusable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Path
import uk.co.valroro.disciple.core.kernel.model.entity.Friend

@Reusable
class FriendAccountRepository @Inject constructor(retrofit: Retrofit,
                                                  private val friendAccountConverter: FriendAccountConverter){

    private val friendAccountService: Api = retrofit.create(Api::class.java)

    fun getFriendAccount(userId: String): Maybe<Friend> =
        friendAccountService
            .getFriendAccount(userId)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .flatMapMaybe {
                // A response without a user completes empty rather than failing.
                val user = it.user ?: return@flatMapMaybe Maybe.empty()

                // fromCallable defers the conversion, so an exception thrown by the converter
                // reaches subscribers as onError.
                return@flatMapMaybe Maybe.fromCallable {
                    friendAccountConverter.convertFriendAccount(user)
                }
            }

    interface Api {
        @GET("/api/v1/accounts/{id}")
        fun getFriendAccount(
            @Path("id") id: String
        ): Single<FriendResponseDto>
    }
}
