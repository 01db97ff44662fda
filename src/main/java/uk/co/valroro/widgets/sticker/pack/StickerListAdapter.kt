/*
 * Supplies the adapter for a sticker pack's grid. Each view holder it creates wraps a new
 * StickerWidget built from the parent's context.
 */
package uk.co.valroro.widgets.sticker.pack

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import uk.co.valroro.widgets.list.BasicEndlessVMList
import uk.co.valroro.widgets.sticker.single.StickerWidget
import uk.co.valroro.widgets.sticker.single.StickerWidgetVM

class StickerListAdapter(owner: LifecycleOwner) :
    BasicEndlessVMList<StickerWidgetVM, StickerWidget, StickerWidgetViewHolder>(owner) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StickerWidgetViewHolder {
        // Every call builds a fresh StickerWidget, and the view type is ignored.
        return StickerWidgetViewHolder(StickerWidget(parent.context))
    }
}
