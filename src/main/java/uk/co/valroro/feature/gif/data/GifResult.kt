/*
 * Parcelable GIF entry keyed by id, holding a page url and optional image renditions, plus helpers
 * that choose which rendition URL to show.
 */
package uk.co.valroro.feature.gif.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId

@Parcelize
data class GifResult(
    override  val id: String,
    val url: String,
    val images: GiphyUrlSet?
): WithEntityId, Parcelable {
    fun getDisplayUrl(): String? = getWebpUrl() ?: getPrimaryUrl() ?: getFallbackUrl()

    fun getPrimaryUrl(): String? = images?.original?.getWebpUrl() ?: images?.fixedHeightDownsampled?.url
    /**
     * Because this falls back to the downsampled url, getDisplayUrl reaches getPrimaryUrl only
     * when that rendition has neither value.
     */
    fun getWebpUrl(): String? = images?.fixedHeightDownsampled?.getWebpUrl() ?: images?.fixedHeightDownsampled?.url
    fun getFallbackUrl(): String? = images?.fixedHeightSmallStill?.url ?: images?.fixedHeightSmallStill?.getWebpUrl()
}
