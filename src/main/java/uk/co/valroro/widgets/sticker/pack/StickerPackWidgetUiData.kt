package uk.co.valroro.widgets.sticker.pack

import uk.co.valroro.widgets.sticker.single.StickerWidgetVM

/**
 * The stickers of the pack, in the order they are shown.
 */
data class StickerPackWidgetUiData(val list: List<StickerWidgetVM>)
