/*
 * Holds one media item in LiveData for MediaWidget to observe and passes widget clicks, with that
 * item, to an optional controller.
 */
package uk.co.valroro.widgets.media

import androidx.lifecycle.MutableLiveData

class MediaWidgetVM(
    initModel: MediaData,
    private val controller: MediaController? = null
)
{
    val mediaLiveData = MutableLiveData<MediaData>().apply {
        value = initModel
    }

    fun dispatchMedia()
    {
        mediaLiveData.value?.let {
            controller?.onMediaClicked(it)
        }
    }
}
