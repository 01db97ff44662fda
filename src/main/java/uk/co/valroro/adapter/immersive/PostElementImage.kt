/*
 * Wraps one image as a vertical post entry.
 */
package uk.co.valroro.adapter.immersive

import uk.co.valroro.feature.image.ui.Image

data class PostElementImage(
    override val postId: String,
    val image: Image
) : VerticalPost(postId)
