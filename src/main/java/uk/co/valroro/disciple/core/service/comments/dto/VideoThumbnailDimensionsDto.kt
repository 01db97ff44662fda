/*
 * Width and height pair for a video thumbnail's dimensions.
 */
package uk.co.valroro.disciple.core.service.comments.dto

data class VideoThumbnailDimensionsDto(
        val width: Int,
        val height: Int
)
