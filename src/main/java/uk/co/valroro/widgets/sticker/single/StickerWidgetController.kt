/*
 * Receives the sticker a user picked through a StickerWidgetVM.
 */
package uk.co.valroro.widgets.sticker.single

interface StickerWidgetController {
    fun onStickerSelected(sticker: StickerData)
}
