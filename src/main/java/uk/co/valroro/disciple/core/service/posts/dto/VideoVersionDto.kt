/*
 * Describes one rendition of a video, with its base URL, thumbnail URL and pixel size.
 */
package uk.co.valroro.disciple.core.service.posts.dto

import com.google.gson.annotations.SerializedName

/**
 * All four keys are optional and default to null.
 */
data class VideoVersionDto(
    @SerializedName("base_url")
    val baseUrl: String? = null,

    @SerializedName("thumbnail_url")
    val thumbnailUrl: String? = null,

    @SerializedName("width")
    val width: Int? = null,

    @SerializedName("height")
    val height: Int? = null,
)
