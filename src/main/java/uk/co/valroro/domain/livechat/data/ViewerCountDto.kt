/*
 * Request body carrying a viewer count, serialised by Gson under the key count.
 */
package uk.co.valroro.domain.livechat.data

import com.google.gson.annotations.SerializedName

data class ViewerCountDto(
    @SerializedName("count") val count: Long
)
