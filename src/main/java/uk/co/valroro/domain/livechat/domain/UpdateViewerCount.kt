/*
 * Reports the current viewer count of a stream to the server through LiveStreamApi.
 */
package uk.co.valroro.domain.livechat.domain

import io.reactivex.Completable

import retrofit2.Retrofit

import uk.co.valroro.domain.livechat.data.LiveStreamApi
import uk.co.valroro.domain.livechat.data.ViewerCountDto

class UpdateViewerCount(
    retrofit: Retrofit
) {
    private val liveStreamApi: LiveStreamApi = retrofit.create(LiveStreamApi::class.java)

    /**
     * count is wrapped in ViewerCountDto, so the posted body is a JSON object with a single count
     * field, sent for streamId.
     */
    fun updateViewerCount(
        streamId: Long,
        count: Long
    ): Completable =
        liveStreamApi.postViewersCount(
            liveStreamId = streamId,
            viewerCount = ViewerCountDto(count)
        )
}
