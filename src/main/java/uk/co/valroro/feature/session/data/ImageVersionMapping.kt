/*
 * Gson model of one image version; every field is nullable, so absent JSON keys become null, and
 * ImageVersionMapper decides which nulls are acceptable.
 */
package uk.co.valroro.feature.session.data

import com.google.gson.annotations.SerializedName

data class ImageVersionMapping(
    @SerializedName("baseUrl") val baseUrl: String?,
    @SerializedName("thumbnailUrl") val thumbnailUrl: String?,
    @SerializedName("extension") val extension: String?,
    @SerializedName("mimeType") val mimeType: String?,
    @SerializedName("width") val width: Int?,
    @SerializedName("height") val height: Int?
)
