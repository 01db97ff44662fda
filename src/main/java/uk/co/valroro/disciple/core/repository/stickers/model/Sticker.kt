/*
 * Parcelable sticker model with optional PNG and WebP images.
 */
package uk.co.valroro.disciple.core.repository.stickers.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import uk.co.valroro.feature.image.ui.Image

@Parcelize
data class Sticker(
    val id: String,
    val png: Image?,
    val webp: Image?
) : Parcelable {
    /**
     * WebP first, then PNG; null if both are absent.
     */
    val image: Image? get() = webp ?: png
}
