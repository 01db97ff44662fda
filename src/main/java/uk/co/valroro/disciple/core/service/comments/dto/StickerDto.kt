/*
 * Gson-mapped sticker with an optional id and optional PNG and WebP images.
 */
package uk.co.valroro.disciple.core.service.comments.dto

import com.google.gson.annotations.SerializedName
import uk.co.valroro.feature.image.data.ImageDto

data class StickerDto(
    @SerializedName("id") val id: String? = null,
    @SerializedName("png") val png: ImageDto? = null,
    @SerializedName("webp") val webp: ImageDto? = null
)
