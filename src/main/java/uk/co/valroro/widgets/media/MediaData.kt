/*
 * Describes one media item to display and chooses the aspect ratio its view should use. In single
 * mode the ratio comes from the known pixel size and is checked against 4:5 in clampedRatio.
 * Otherwise it is always a fixed 4:3.
 */
package uk.co.valroro.widgets.media

import uk.co.valroro.disciple.core.repository.posts.PostMediaType
import uk.co.valroro.feature.image.ui.Ratio

data class MediaData(
    val url: String,
    val blur: Boolean,
    val mediaType: PostMediaType,
    val height: Int?,
    val width: Int?,
    val singleMode: Boolean
)
{
    /**
     * Returns null only in single mode with a missing width or height; MediaWidget.withRatio then
     * measures the loaded image instead.
     */
    fun computeRatio(): Ratio?
    {
        return when (singleMode)
        {
            true -> if (width != null && height != null) clampedRatio(width, height) else null // compute based on image height and width
            else -> landscapeRatio // compute based on default ratio
        }
    }

    fun clampedRatio(pixelWidth: Int, pixelHeight: Int): Ratio
    {
        // The compared ratio is the reduced form of the pixel size, not the raw pixels.
        val ratio = Ratio.createReduced( pixelWidth, pixelHeight)
        return when (portraitRatio.compareAspect(ratio) < 0) // use the larger ratio
        {
            true -> ratio
            else -> portraitRatio
        }
    }

    fun isBlur(): Boolean = blur

    /**
     * Fallback MediaWidget uses when the loaded image reports a zero width or height.
     */
    fun getDefaultRatio(): Ratio = if (singleMode) portraitRatio else landscapeRatio

    fun isUnblurredVideo() = !isBlur() && mediaType == PostMediaType.VIDEO

    companion object
    {
        private val portraitRatio = Ratio(4, 5)

        private val landscapeRatio = Ratio(4, 3)
    }
}
