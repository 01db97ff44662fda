/*
 * The page index to show, plus one pack view model per page.
 */
package uk.co.valroro.widgets.sticker.page

import uk.co.valroro.widgets.sticker.pack.StickerPackWidgetVM

data class StickerPageUiData(
    val selectedPack: Int,
    val urls: List<StickerPackWidgetVM>
)
