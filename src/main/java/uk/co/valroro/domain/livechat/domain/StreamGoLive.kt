/*
 * Marks a stream as live on the server through LiveStreamApi's putLiveStreamStatus.
 */
package uk.co.valroro.domain.livechat.domain

import io.reactivex.Completable

import retrofit2.Retrofit

import uk.co.valroro.domain.livechat.data.LiveStreamApi
import uk.co.valroro.domain.livechat.data.LiveStreamStatus

class StreamGoLive(
    retrofit: Retrofit
) {
    private val liveStreamApi: LiveStreamApi = retrofit.create(LiveStreamApi::class.java)

    /**
     * isPreviewEnabled is sent as pushEnabled together with broadcastId; as with Retrofit's RxJava
     * adapter, the request runs only when the Completable is subscribed.
     */
    fun goLive(streamId: Long, isPreviewEnabled: Boolean, broadcastId: String): Completable =
        liveStreamApi.putLiveStreamStatus(
            id = streamId,
            status = LiveStreamStatus.live,
            pushEnabled = isPreviewEnabled,
            broadcastId = broadcastId
        )
}
