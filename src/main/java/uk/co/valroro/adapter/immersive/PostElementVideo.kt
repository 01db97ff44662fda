/*
 * Wraps one video as a vertical post entry.
 */
package uk.co.valroro.adapter.immersive

import uk.co.valroro.disciple.core.kernel.model.entity.Video

data class PostElementVideo(
    override val postId: String,
    val video: Video
) : VerticalPost(postId)
