/*
 * Gson maps the JSON keys "240p", "360p", "480p", "720p" and "low_bitrate" onto these fields,
 * because such keys cannot be Kotlin names. Any key absent from the JSON leaves its field null.
 */
package uk.co.valroro.disciple.core.service.video.dto

import com.google.gson.annotations.SerializedName

@SuppressWarnings("PMD.VariableNaming")
class AdOutputsDto {
    @SerializedName("240p")
    var ad240p: AdInnerDataDto? = null

    @SerializedName("360p")
    var ad360p: AdInnerDataDto? = null

    @SerializedName("480p")
    var ad480p: AdInnerDataDto? = null

    @SerializedName("720p")
    var ad720p: AdInnerDataDto? = null

    @SerializedName("low_bitrate")
    var adLowBitrate: AdInnerDataDto? = null
}
