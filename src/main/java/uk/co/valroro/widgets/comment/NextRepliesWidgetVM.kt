/*
 * Holds the loading flag and reply count for one load-more-replies row; loadMore calls the
 * controller only while the flag is false, and sets it true until resetLoading runs.
 */
package uk.co.valroro.widgets.comment

import androidx.lifecycle.MutableLiveData
import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId

class NextRepliesWidgetVM(
    private val controller: NextRepliesController,
    private val count: Int,
    val commentId: String,
    val nextPageUrl: String,
    override val id: String = "NEXT_REPLIES"
) : WithEntityId {

    val loadingLiveData: MutableLiveData<Boolean> = MutableLiveData()
    val countLiveData: MutableLiveData<Int> = MutableLiveData()

    init {
        resetLoading()
        // Posted, so the count reaches observers after the loading flag, which is set at once.
        countLiveData.postValue(count)
    }

    fun resetLoading() {
        loadingLiveData.value = false
    }

    fun loadMore() {
        if (loadingLiveData.value == false) {
            loadingLiveData.value = true
            controller.onLoadMoreReplies(this)
        }
    }

}
