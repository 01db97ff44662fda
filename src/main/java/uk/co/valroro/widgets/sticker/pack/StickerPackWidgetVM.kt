/*
 * Holds one sticker pack for display. loadPack stores the pack, copies its id and thumbnail URL,
 * and wraps each sticker in a StickerWidgetVM. It then publishes that list through uiData. Every
 * wrapped sticker reports selections to one shared inner controller, which forwards them with the
 * stored pack to the optional outer controller.
 */
package uk.co.valroro.widgets.sticker.pack

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId
import uk.co.valroro.widgets.sticker.single.StickerData
import uk.co.valroro.widgets.sticker.single.StickerWidgetController
import uk.co.valroro.widgets.sticker.single.StickerWidgetVM

class StickerPackWidgetVM(
    private val controller: StickerPackController?
) : WithEntityId {

    private var pack: StickerPackData? = null
    private val _uiData = MutableLiveData<StickerPackWidgetUiData>()
    val uiData: LiveData<StickerPackWidgetUiData>
        get() = _uiData

    private var items = mutableListOf<StickerWidgetVM>()

    var thumbnailUrl = ""
        private set

    override var id: String = ""

    private val stickerWidgetController = object : StickerWidgetController {
        override fun onStickerSelected(sticker: StickerData) {
            // Selections that arrive before any pack is loaded are dropped, and a null outer
            // controller drops them too.
            val data = pack ?: return
            controller?.onStickerSelected(data, sticker)
        }
    }

    fun emitUiData() {
        // LiveData.setValue must run on the main thread, so emitUiData and loadPack must be called
        // there.
        _uiData.setValue(
            StickerPackWidgetUiData(
                items
            )
        )
    }

    fun loadPack(stickerPackData: StickerPackData) {
        pack = stickerPackData
        id = stickerPackData.id
        thumbnailUrl = stickerPackData.thumbnail.url ?: ""
        items.addAll(
            stickerPackData.stickers.map {
                StickerWidgetVM(stickerWidgetController).apply { updateSticker(it) }
            }
        )

        emitUiData()
    }
}
