package uk.co.valroro.image

/**
 * How GlideImageDisplayer2 shows an image: as loaded, or cropped to a round avatar.
 */
enum class ImageDisplayType {
    PLAIN,
    ROUNDED_AVATAR
}
