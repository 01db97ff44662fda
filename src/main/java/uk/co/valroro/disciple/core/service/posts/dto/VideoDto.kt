/*
 * Gson maps a video's snake_case JSON keys to its id, quality versions, thumbnail URL and
 * thumbnail size.
 */
package uk.co.valroro.disciple.core.service.posts.dto

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so a key missing from the JSON leaves that field null.
 */
data class VideoDto(
    @SerializedName("id")
    val id: Long? = null,

    @SerializedName("versions")
    val versions: VideoVersionsDto? = null,

    @SerializedName("thumbnail_url")
    val thumbnailUrl: String? = null,

    @SerializedName("thumbnail_dimensions")
    val thumbnailDimensions: VideoThumbnailDimensionsDto? = null,
)
