/*
 * Gson model of an image, with a nullable id and a nullable map of versions keyed by name.
 */
package uk.co.valroro.feature.image.data

import com.google.gson.annotations.SerializedName

data class ImageDto(
    @SerializedName("id") val id: Long?,
    @SerializedName("versions") val versions: Map<String, ImageVersionDto>?
)
