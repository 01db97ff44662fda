/*
 * Parcelable sticker pack holding metadata, a thumbnail sticker and its stickers in list order.
 */
package uk.co.valroro.disciple.core.repository.stickers.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class StickerPack(
    val id: Long,
    val title: String,
    val description: String,
    val status: String,
    val thumbnail: Sticker,
    val stickers: List<Sticker>
) : Parcelable
