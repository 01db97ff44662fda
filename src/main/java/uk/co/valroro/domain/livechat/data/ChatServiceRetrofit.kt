/*
 * Retrofit calls for livestream chat, using RxJava types: fetch history, open a session, post
 * messages and ping a session.
 */
package uk.co.valroro.domain.livechat.data

import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface ChatServiceRetrofit {
    /**
     * With no leading slash, this path resolves against the base URL's path; the others start from
     * the host root.
     */
    @GET("api/v2/livestreams/{livestream_id}/messages")
    fun getChatHistory(
        @Path("livestream_id") livestreamId: String
    ): Single<ChatHistoryResponseDto>

    @POST("/api/v1/chat_sessions")
    fun createChatSession(): Single<NewChatResponseDto>

    /**
     * Uuid and content go as form fields; Completable ignores any response body.
     */
    @FormUrlEncoded
    @POST("/api/v2/livestreams/{livestream_id}/messages")
    fun sendChatMessage(
        @Path("livestream_id") livestreamId: String,
        @Field("uuid") uuid: String,
        @Field("content") message: String
    ): Completable

    /**
     * Pings an open chat session by its numeric id.
     */
    @POST("/api/v1/chat_sessions/{chat_session_id}/ping")
    fun sendChatHeartbeat(
        @Path("chat_session_id") chatSessionId: Long
    ): Completable
}
