/*
 * Raw Gson shape of a sticker pack. Every field is nullable, so missing keys parse without error.
 * StickersConverter later drops packs without an id or usable thumbnail and blanks missing text.
 */
package uk.co.valroro.disciple.core.repository.stickers.dto

import com.google.gson.annotations.SerializedName

class StickerPackDto(
    @SerializedName("id")
    val id: Long? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("status")
    val status: String? = null,
    @SerializedName("thumbnail")
    val thumbnail: StickerDto? = null,
    @SerializedName("product_name")
    val productName: String? = null,
    @SerializedName("stickers")
    val stickers: List<StickerDto>? = null
)
