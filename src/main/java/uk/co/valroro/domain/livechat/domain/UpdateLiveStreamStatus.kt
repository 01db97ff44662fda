/*
 * Moves a stream to the standby state through LiveStreamApi's updateLiveStreamStatus.
 */
package uk.co.valroro.domain.livechat.domain

import io.reactivex.Completable

import retrofit2.Retrofit

import uk.co.valroro.domain.livechat.data.LiveStreamApi
import uk.co.valroro.domain.livechat.data.LiveStreamStatus

class UpdateLiveStreamStatus(
    retrofit: Retrofit
) {
    private val liveStreamApi: LiveStreamApi = retrofit.create(LiveStreamApi::class.java)

    /**
     * The two trailing arguments are passed positionally as null; going live uses
     * putLiveStreamStatus instead of this endpoint.
     */
    fun setStandby(streamId: Long): Completable =
        liveStreamApi.updateLiveStreamStatus(
            id = streamId,
            status = LiveStreamStatus.standby,
            null,
            null
        )
}
