/*
 * Parcelable description of one sticker pack: its text fields, a thumbnail sticker, and the pack's
 * stickers in order.
 */
package uk.co.valroro.widgets.sticker.pack

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import uk.co.valroro.widgets.sticker.single.StickerData

@Parcelize
data class StickerPackData(
    val id: String,
    val title: String,
    val description: String,
    val status: String,
    val thumbnail: StickerData,
    val stickers: List<StickerData>,
) : Parcelable
