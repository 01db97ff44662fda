/*
 * Mirrors CommentLinkWidgetVM without a URL: refresh notifies the optional controller, and
 * setPreview sets the LiveData value on the main thread.
 */
package uk.co.valroro.widgets.link

import androidx.lifecycle.MutableLiveData
import uk.co.valroro.feature.preview.domain.LinkPreview

class LinkWidgetVM constructor(val controller: LinkWidgetController?) {
    val preview: MutableLiveData<LinkPreview> = MutableLiveData()

    fun refresh() {
        this.controller?.onLinkChanged(this)
    }

    fun setPreview(data: LinkPreview) {
        this.preview.value = data
    }
}
