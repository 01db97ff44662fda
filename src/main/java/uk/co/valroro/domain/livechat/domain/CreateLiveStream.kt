/*
 * Creates a live stream through LiveStreamApi and reduces the reply to the new stream id and its
 * broadcast application id.
 */
package uk.co.valroro.domain.livechat.domain

import io.reactivex.Single

import retrofit2.Retrofit

import uk.co.valroro.domain.livechat.data.CreateLiveStreamRequestDto
import uk.co.valroro.domain.livechat.data.CreateStreamResponse
import uk.co.valroro.domain.livechat.data.LiveStreamApi

class CreateLiveStream(
    retrofit: Retrofit
) {
    private val liveStreamApi: LiveStreamApi = retrofit.create(LiveStreamApi::class.java)

    fun createStream(name: String?): Single<CreateStreamResponse> {
        // name is sent as groupKey and may be null. If the reply has no livestream or no id,
        // requireNotNull throws inside map and the Single fails with IllegalArgumentException; a
        // missing broadcastApplicationId becomes an empty string.
        return liveStreamApi.createLiveStream(CreateLiveStreamRequestDto(groupKey = name))
            .map { response ->
                CreateStreamResponse(
                    streamId = requireNotNull(response.livestream?.id) { "API returns null streamId" }.toLong(),
                    applicationId = response.livestream?.broadcastApplicationId.orEmpty()
                )
            }
    }
}
