/*
 * Pairs an image URL with the aspect ratio used for sizing.
 */
package uk.co.valroro.domain.image

data class ImageViewAdapterData(
    val aspect: Float,
    val url: String
)
