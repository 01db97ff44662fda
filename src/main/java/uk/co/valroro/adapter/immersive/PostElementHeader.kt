/*
 * Holds a header cell's optional text and image, its video flag and its access flag.
 */
package uk.co.valroro.adapter.immersive

import uk.co.valroro.feature.image.ui.Image

data class PostElementHeader(
    override val postId: String,
    val headerText: String?,
    val headerImage: Image?,
    val isVideo: Boolean,
    val isAllowed: Boolean
) : VerticalPost(postId)
