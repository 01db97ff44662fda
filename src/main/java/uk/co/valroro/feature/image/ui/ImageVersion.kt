package uk.co.valroro.feature.image.ui

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlin.math.max

@Parcelize
data class ImageVersion(
    val name: String,
    val baseUrl: String,
    val thumbnailUrl: String? = null,
    val extension: String? = null,
    val mimeType: String? = null,
    val width: Int = 0,
    val height: Int = 0
) : Parcelable {
    /**
     * max(1, height) avoids dividing by zero. With the default height of 0, a width of 300 gives a
     * ratio of 300.
     */
    val aspectRatio: Float = width.toFloat() / max(1, height)

    val url: String
        get() = baseUrl

    /**
     * A blank thumbnail also falls back to baseUrl.
     */
    fun getThumbnailOrBaseUrl(): String =
        if (thumbnailUrl.isNullOrBlank()) {
            baseUrl
        } else {
            thumbnailUrl
        }

    /**
     * The url to show for an image item: the version itself.
     */
    fun imageUrl(): String = baseUrl

    /**
     * The url to show for a video item: its thumbnail frame, or the base url when it has none.
     */
    fun videoUrl(): String = getThumbnailOrBaseUrl()
}
