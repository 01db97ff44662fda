/*
 * Gson response body that wraps a single livestream object, which may be null.
 */
package uk.co.valroro.domain.livechat.data

import com.google.gson.annotations.SerializedName

data class LiveStreamResponseDto(
    @SerializedName("livestream") val livestream: LivestreamDto? = null
)
