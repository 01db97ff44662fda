/*
 * Gson model of one image version, with fields named as in the JSON. Every field is nullable, and
 * ImageMapper decides which missing fields drop the version and which get defaults.
 */
package uk.co.valroro.feature.image.data

import com.google.gson.annotations.SerializedName

data class ImageVersionDto(
    @SerializedName("base_url") val baseUrl: String?,
    @SerializedName("thumbnail_url") val thumbnailUrl : String?,
    @SerializedName("extension") val extension: String?,
    @SerializedName("mime_type") val mimeType: String?,
    @SerializedName("width") val width: Int?,
    @SerializedName("height") val height: Int?
)
