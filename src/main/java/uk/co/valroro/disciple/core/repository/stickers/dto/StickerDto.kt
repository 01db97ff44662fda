/*
 * Raw Gson shape of one sticker: an id plus optional PNG and WebP images, all nullable.
 */
package uk.co.valroro.disciple.core.repository.stickers.dto

import com.google.gson.annotations.SerializedName
import uk.co.valroro.feature.image.data.ImageDto

class StickerDto(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("png")
    val png: ImageDto? = null,
    @SerializedName("webp")
    val webp: ImageDto? = null
)
