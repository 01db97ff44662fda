/*
 * Holds the current sticker for a StickerWidget and hands it to an optional controller when it is
 * sent.
 */
package uk.co.valroro.widgets.sticker.single

import androidx.lifecycle.MutableLiveData
import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId

class StickerWidgetVM(private val controller: StickerWidgetController?) : WithEntityId {
    override var id: String = ""
    val stickerData = MutableLiveData<StickerData>()

    fun sendSticker() {
        // Does nothing until updateSticker has set a value, or when controller is null.
        stickerData.value?.let { controller?.onStickerSelected(it) }
    }

    fun updateSticker(sticker: StickerData) {
        stickerData.value = sticker
        id = sticker.id
    }
}
