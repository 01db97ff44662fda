/*
 * Groups up to three optional renditions and derives an aspect ratio from them.
 */
package uk.co.valroro.disciple.core.kernel.model.entity

class VideoVersions(
    val lowQuality: VideoVersion?,
    val mediumQuality: VideoVersion?,
    val highQuality: VideoVersion?
) {
    /**
     * Reads only lowQuality, so 1920x1080 gives about 1.78; a null lowQuality gives 0f, and a zero
     * height gives Infinity or NaN from float division.
     */
    val aspectRatio: Float
        get() = lowQuality?.let {
            it.width.toFloat() / it.height.toFloat()
        } ?: 0f
}
