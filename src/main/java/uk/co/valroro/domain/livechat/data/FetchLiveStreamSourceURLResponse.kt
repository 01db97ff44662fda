/*
 * Application id and URL for a livestream's source.
 */
package uk.co.valroro.domain.livechat.data

data class FetchLiveStreamSourceURLResponse(
    val applicationId: String,
    val streamUrl: String
)
