/*
 * Parcelable sticker value holding an id and an optional image url.
 */
package uk.co.valroro.widgets.sticker.single

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class StickerData(
    val id: String,
    val url: String?
) : Parcelable
