/*
 * Wraps the friend, follow, ignore and report REST endpoints as RxJava calls on a
 * Retrofit-generated Api. Most public methods move both subscription and downstream work onto the
 * IO scheduler. Cancelling a request, ignoring a user and sending a request pass HTTP failures
 * through SendRequestError.Factory. Sending a request also uses FriendRequestsConverter twice:
 * once to build the body from the numeric user id, and once to turn the RequestResponseDto reply
 * into a Friend.
 */
package uk.co.valroro.disciple.core.repository.friendaccount

import dagger.Reusable
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import uk.co.valroro.disciple.core.kernel.model.entity.Friend

@Reusable
class FriendRequestsRepository @Inject constructor(
    retrofit: Retrofit,
    private val friendRequestsConverter: FriendRequestsConverter,
    private val sendRequestErrorFactory: SendRequestError.Factory
) {

    /**
     * Created once per repository instance and reused by every call.
     */
    private val api: Api = retrofit.create(Api::class.java)

    /**
     * POSTs with an empty-string body because the Api method declares a required body. Errors
     * reach the caller unmapped, unlike cancelFriendship.
     */
    fun acceptFriendsRequest(requestId: Long): Completable =
        api.acceptFriendRequest(requestId, "")
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())

    /**
     * An HttpException is swapped for the factory's SendRequestError through
     * processSendRequestError.
     */
    fun cancelFriendship(requestId: Long): Completable =
        api.cancelFriendRequest(requestId)
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .onErrorResumeNext { error ->
                Completable.error(processSendRequestError(error))
            }

    fun followUser(userId: String): Completable =
        api.followUser(userId, "")
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())

    fun ignoreFriendsRequest(requestId: Long): Completable =
        api.ignoreFriendRequest(requestId, "")
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())

    fun ignoreUser(userId: String): Completable =
        api.ignoreUser(userId, "")
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .onErrorResumeNext { error ->
                Completable.error(processSendRequestError(error))
            }

    /**
     * No scheduler or error mapping is applied here. Only userId and reason are sent, with the
     * reason as the raw body.
     */
    fun reportUser(request: ReportUserRequest): Completable =
        api.reportUser(userId = request.userId, body = request.reason)

    /**
     * Errors are mapped before flatMapMaybe, so a failure thrown by convertResponse is not
     * translated. If convertResponse returns null, the Maybe completes empty instead of emitting a
     * Friend.
     */
    fun sendFriendRequest(userId: Long): Maybe<Friend> =
        api.sendFriendRequest(
            params = friendRequestsConverter.convertLongToSendRequestParam(userId)
        )
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .onErrorResumeNext { error ->
                Single.error(processSendRequestError(error))
            }
            .flatMapMaybe { response ->
                Maybe.fromCallable { friendRequestsConverter.convertResponse(response) }
            }

    fun unfollowUser(userId: String): Completable =
        api.unfollowUser(userId)
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())

    fun unfriend(userId: String): Completable =
        api.unFriendUser(userId)
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())

    /**
     * Returns the factory's translation for HTTP errors. If the error is not an HttpException, or
     * the factory yields null, the original throwable comes back unchanged.
     */
    private fun processSendRequestError(error: Throwable): Throwable =
        if (error is HttpException) {
            sendRequestErrorFactory.create(error)
        } else {
            null
        } ?: error

    /**
     * Mixes v1 and v2 paths. The accept, ignore and follow calls carry no data, yet each still
     * declares a body parameter.
     */
    interface Api {

        @POST("/api/v1/friend_requests/{id}/accept")
        fun acceptFriendRequest(@Path("id") requestId: Long, @Body body: Any): Completable

        @DELETE("/api/v1/friendships/{id}")
        fun unFriendUser(@Path("id") userId: String): Completable

        @DELETE("/api/v1/friend_requests/{id}")
        fun cancelFriendRequest(@Path("id") requestId: Long): Completable

        @PUT("/api/v2/followed_users/{user_id}")
        fun followUser(
            @Path("user_id") userId: String?,
            @Body body: Any
        ): Completable

        @POST("/api/v1/friend_requests/{id}/ignore")
        fun ignoreFriendRequest(@Path("id") requestId: Long, @Body body: Any): Completable

        @POST("/api/v1/accounts/{user_id}/ignore")
        fun ignoreUser(@Path("user_id") userId: String, @Body body: Any): Completable

        @POST("/api/v1/friend_requests")
        fun sendFriendRequest(@Body params: SendRequestParamsDto): Single<RequestResponseDto>

        @POST("/api/v1/accounts/{user_id}/reports")
        fun reportUser(@Path("user_id") userId: String, @Body body: Any): Completable

        @DELETE("/api/v2/followed_users/{user_id}")
        fun unfollowUser(@Path("user_id") userId: String?): Completable
    }
}
