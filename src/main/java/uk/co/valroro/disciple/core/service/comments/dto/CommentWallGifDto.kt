/*
 * Holds a GIF posted on a wall comment, as an optional WebP image.
 */
package uk.co.valroro.disciple.core.service.comments.dto

import com.google.gson.annotations.SerializedName
import uk.co.valroro.feature.image.data.ImageDto

data class CommentWallGifDto(
    @SerializedName("webp")
    val webp: ImageDto? = null,
)
