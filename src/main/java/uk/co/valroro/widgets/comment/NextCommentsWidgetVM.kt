/*
 * Backs a load-more row: the loading flag stops repeated requests, and countData carries the count
 * the widget shows.
 */
package uk.co.valroro.widgets.comment

import androidx.lifecycle.MutableLiveData

import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId

class NextCommentsWidgetVM(
    private val controller: NextCommentsController,
    val count: Int,
    private val _id: String = "NEXT_COMMENT"
) : WithEntityId {
    val loading = MutableLiveData<Boolean>()
    val countData = MutableLiveData<Int>()

    init {
        // loading is set synchronously, so loadMore works at once. countData uses postValue, so
        // its value reaches observers later on the main thread.
        resetLoading()
        countData.postValue(count)
    }

    override val id: String
        get() = _id

    fun resetLoading() {
        loading.value = false
    }

    fun isLoading() = loading.value ?: false

    fun loadMore() {
        // Null or true both skip the request. Once it runs, further taps are ignored until
        // resetLoading is called.
        if (loading.value == false) {
            loading.value = true
            controller.onLoadMoreComments(this)
        }
    }
}
