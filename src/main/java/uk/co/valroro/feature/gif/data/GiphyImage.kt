/*
 * Parcelable image rendition with its URLs and dimensions; getWebpUrl simply returns the webp
 * field.
 */
package uk.co.valroro.feature.gif.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class GiphyImage(
        val url: String?,
        val width: Int,
        val height: Int,
        val size: Int,
        val webp: String?,
        val mp4: String?
): Parcelable {

    fun getWebpUrl(): String? = webp

}
