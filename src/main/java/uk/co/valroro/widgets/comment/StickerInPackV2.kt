/*
 * Pairs a clicked sticker with the pack it belongs to.
 */
package uk.co.valroro.widgets.comment

import uk.co.valroro.widgets.sticker.pack.StickerPackData
import uk.co.valroro.widgets.sticker.single.StickerData

data class StickerInPackV2(
        val stickerPack: StickerPackData,
        val sticker: StickerData
)
