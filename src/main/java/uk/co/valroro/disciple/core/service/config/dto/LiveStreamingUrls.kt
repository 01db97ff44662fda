/*
 * Holds the HD live-stream URL template and fills it in for a given stream.
 */
package uk.co.valroro.disciple.core.service.config.dto

import com.google.gson.annotations.SerializedName

data class LiveStreamingUrls(
    @SerializedName("HD") val hd: String? = null
) {
    /**
     * Replaces every ":id" in the template, so "live/:id/hd" with "42" gives "live/42/hd". A null
     * template returns null.
     */
    fun getHdForId(id: String): String? {
        return hd?.replace(":id", id)
    }
}
