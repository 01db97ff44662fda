/*
 * Callback that receives a chosen sticker together with the pack it came from.
 */
package uk.co.valroro.widgets.sticker.pack

import uk.co.valroro.widgets.sticker.single.StickerData

interface StickerPackController {
    fun onStickerSelected(pack: StickerPackData, sticker: StickerData)
}
