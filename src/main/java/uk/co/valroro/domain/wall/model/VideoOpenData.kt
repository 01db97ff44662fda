/*
 * Pairs a post id and a video id with a liked flag.
 */
package uk.co.valroro.domain.wall.model

data class VideoOpenData(
    val postId: String,
    val videoId: String,
    val liked: Boolean
)
