/*
 * Top-level response body that wraps the list under the sticker_packs key.
 */
package uk.co.valroro.disciple.core.repository.stickers.dto

import com.google.gson.annotations.SerializedName

class StickerPackResponseDto(
    @SerializedName("sticker_packs")
    val stickerPacks: List<StickerPackDto>? = null
)
