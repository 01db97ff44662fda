/*
 * Retrofit endpoints to fetch a live stream by id, create one, report its viewer count and set its
 * state. Reads return a Single of LiveStreamResponseDto; writes return a Completable, which
 * signals only success or failure.
 */
package uk.co.valroro.domain.livechat.data

import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface LiveStreamApi {

    @GET("/api/v2/livestreams/{id}")
    fun fetchLiveStreamUrl(@Path("id") attachmentId: Long): Single<LiveStreamResponseDto>

    @POST("/api/v2/livestreams/{id}/viewers")
    fun postViewersCount(@Path("id") liveStreamId: Long, @Body viewerCount: ViewerCountDto): Completable

    @POST("/api/v2/livestreams")
    fun createLiveStream(@Body body: CreateLiveStreamRequestDto): Single<LiveStreamResponseDto>

    /**
     * State and the optional flags go as form fields; Retrofit skips a field whose value is null,
     * so leaving the defaults sends only state.
     */
    @FormUrlEncoded
    @PUT("/api/v2/livestreams/{id}")
    fun putLiveStreamStatus(
        @Path("id") id: Long,
        @Field("state") status: LiveStreamStatus,
        @Field("push_enabled") pushEnabled: Boolean? = null,
        @Field("broadcast_id") broadcastId: String? = null): Completable

    /**
     * Takes the same fields as putLiveStreamStatus but is sent with PATCH instead of PUT.
     */
    @FormUrlEncoded
    @PATCH("/api/v2/livestreams/{id}")
    fun updateLiveStreamStatus(
        @Path("id") id: Long,
        @Field("state") status: LiveStreamStatus,
        @Field("push_enabled") pushEnabled: Boolean? = null,
        @Field("broadcast_id") broadcastId: String? = null): Completable

}
