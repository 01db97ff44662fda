/*
 * Gson fills these fields by their JSON keys. Renditions under any other key are skipped, and a
 * key missing from the response leaves its null default.
 */
package uk.co.valroro.feature.gif.data

import com.google.gson.annotations.SerializedName

/**
 * The renditions of one gif ("images" of a Giphy result) that the app uses; each may be absent.
 */
class GiphyUrlSetDto {
    @SerializedName("original")
    val original: GiphyImageDto? = null
    @SerializedName("fixed_height_downsampled")
    val fixedHeightDownsampled: GiphyImageDto? = null
    @SerializedName("fixed_height_small_still")
    val fixedHeightSmallStill: GiphyImageDto? = null
}
