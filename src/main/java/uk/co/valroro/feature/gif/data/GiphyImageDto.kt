/*
 * Gson-mapped rendition entry with all fields nullable, converted by GiphyConverter.convertImage,
 * which replaces missing numbers with 0.
 */
package uk.co.valroro.feature.gif.data

import com.google.gson.annotations.SerializedName

class GiphyImageDto {
    @SerializedName("url")
    val url: String? = null
    @SerializedName("width")
    val width: Int? = null
    @SerializedName("height")
    val height: Int? = null
    @SerializedName("size")
    val size: Int? = null
    @SerializedName("webp")
    val webp: String? = null
    @SerializedName("mp4")
    val mp4: String? = null
}
