/*
 * Fetches a stream's viewing application id and source URL by id. The string id is converted with
 * toLong when fetchUrl is called, so a non-numeric id throws NumberFormatException there rather
 * than failing the returned Single.
 */
package uk.co.valroro.domain.livechat.domain

import io.reactivex.Single

import retrofit2.Retrofit

import uk.co.valroro.domain.livechat.data.FetchLiveStreamSourceURLResponse
import uk.co.valroro.domain.livechat.data.LiveStreamApi

class FetchLiveStreamUrl(
    retrofit: Retrofit
) {
    private val liveStreamApi: LiveStreamApi = retrofit.create(LiveStreamApi::class.java)

    fun fetchUrl(id: String): Single<FetchLiveStreamSourceURLResponse> =
        liveStreamApi.fetchLiveStreamUrl(id.toLong())
            .map {
                // A missing livestream, viewApplicationId or resourceUri becomes an empty string
                // rather than an error, so callers must check for empty values.
                FetchLiveStreamSourceURLResponse(
                    applicationId = it.livestream?.viewApplicationId.orEmpty(),
                    streamUrl = it.livestream?.resourceUri.orEmpty()
                )
            }
}
