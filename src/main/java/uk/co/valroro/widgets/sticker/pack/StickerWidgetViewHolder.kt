/*
 * View holder for the sticker grid, pairing each StickerWidgetVM with the StickerWidget view that
 * shows it.
 */
package uk.co.valroro.widgets.sticker.pack

import uk.co.valroro.widgets.list.BasicEndlessVMViewHolder
import uk.co.valroro.widgets.sticker.single.StickerWidget
import uk.co.valroro.widgets.sticker.single.StickerWidgetVM

class StickerWidgetViewHolder(view: StickerWidget) :
    BasicEndlessVMViewHolder<StickerWidgetVM, StickerWidget>(view)
