/*
 * Gson maps a video thumbnail's pixel width and height, and either may be null.
 */
package uk.co.valroro.disciple.core.service.posts.dto

import com.google.gson.annotations.SerializedName

data class VideoThumbnailDimensionsDto(
    @SerializedName("width")
    val width: Int? = null,

    @SerializedName("height")
    val height: Int? = null,
)
