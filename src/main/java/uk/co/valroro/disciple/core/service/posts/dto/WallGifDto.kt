/*
 * Carries a wall GIF's WebP image, which Gson reads from the webp key into the backing field.
 */
package uk.co.valroro.disciple.core.service.posts.dto

import com.google.gson.annotations.SerializedName

import uk.co.valroro.feature.image.data.ImageDto

data class WallGifDto(
    @field:SerializedName("webp")
    val webp: ImageDto? = null,
)
