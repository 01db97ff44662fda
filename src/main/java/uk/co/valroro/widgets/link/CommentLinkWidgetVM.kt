/*
 * Holds a URL and a LiveData preview; refresh clears the URL, then asks the optional controller to
 * act.
 */
package uk.co.valroro.widgets.link

import androidx.lifecycle.MutableLiveData
import uk.co.valroro.feature.preview.domain.LinkPreview

class CommentLinkWidgetVM constructor(val controller: CommentLinkWidgetController?) {
    var url: String? = null
    val preview: MutableLiveData<LinkPreview> = MutableLiveData()

    fun refresh() {
        this.url = null
        this.controller?.onCommentLinkChanged(this)
    }

    fun setPreview(data: LinkPreview) {
        // LiveData.setValue must be called on the main thread.
        this.preview.value = data
    }
}
