/*
 * Holds the loading flag and count for one load-earlier-comments row; loadMore calls the
 * controller only while the flag is false, and leaves it true until resetLoading runs.
 */
package uk.co.valroro.widgets.comment

import androidx.lifecycle.MutableLiveData
import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId

class PreviousCommentsWidgetVM(
        private val controller: PreviousCommentsController,
        private val count: Int,
        override val id: String = "PREVIOUS_COMMENT"
) : WithEntityId {

    val loadingLiveData: MutableLiveData<Boolean> = MutableLiveData()
    val countLiveData: MutableLiveData<Int> = MutableLiveData()

    init {
        resetLoading()
        countLiveData.postValue(count)
    }

    fun resetLoading() {
        loadingLiveData.value = false
    }

    fun loadMore() {
        if (loadingLiveData.value == false) {
            loadingLiveData.value = true
            controller.onLoadMoreRequested(this)
        }
    }

    fun isLoading(): Boolean {
        // Reports false while the flag holds no value.
        return loadingLiveData.value ?: false
    }

}
