/*
 * Describes a video attached to a comment, read by Gson from snake_case keys. Versions and
 * thumbnail dimensions are nested objects, and any missing field stays null.
 */
package uk.co.valroro.disciple.core.service.comments.dto

import com.google.gson.annotations.SerializedName

data class CommentVideoDto(
    @SerializedName("id")
    val id: String? = null,

    @SerializedName("versions")
    val versions: CommentVideoVersionsDto? = null,

    @SerializedName("playlist_url")
    val playlistUrl: String? = null,

    @SerializedName("thumbnail_url")
    val thumbnailUrl: String? = null,

    @SerializedName("thumbnail_dimensions")
    val thumbnailDimensions: VideoThumbnailDimensionsDto? = null
)
