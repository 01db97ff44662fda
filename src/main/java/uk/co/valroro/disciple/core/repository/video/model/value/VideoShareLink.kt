/*
 * Immutable value holding a share URL together with a numeric post id and a string code.
 */
package uk.co.valroro.disciple.core.repository.video.model.value

data class VideoShareLink(
    val url: String,
    val postId: Long,
    val code: String,
)
