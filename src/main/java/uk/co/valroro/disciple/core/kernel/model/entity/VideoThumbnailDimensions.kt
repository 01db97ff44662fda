/*
 * Holds a video thumbnail's width and height as integers.
 */
package uk.co.valroro.disciple.core.kernel.model.entity

data class VideoThumbnailDimensions(val width: Int, val height: Int)
