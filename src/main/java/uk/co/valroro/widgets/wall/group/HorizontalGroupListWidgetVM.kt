/*
 * Holds the group list widget's state across binds: the groups, published once from the
 * constructor through live data, the scheduled posts flag and the saved scroll state. View clicks
 * go to the optional controller, and loadScheduledPostsStatus refreshes the flag, posting false on
 * error.
 */
package uk.co.valroro.widgets.wall.group

import android.os.Parcelable

import androidx.lifecycle.MutableLiveData

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

import timber.log.Timber

import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId
import uk.co.valroro.disciple.core.repository.groups.model.entity.GroupListEntry
import uk.co.valroro.widgets.wall.group.item.HorizontalGroupWidgetVM

/** ViewModel holding the groups, the scheduled posts visibility and the saved scroll state of the widget. */
class HorizontalGroupListWidgetVM(
        loadedGroups: List<GroupListEntry>,
        var controller: HorizontalGroupListWidgetController?,
        private val hasScheduledPosts: HasScheduledPosts,
        private val disposables: CompositeDisposable) : WithEntityId {

    var layoutState: Parcelable? = null

    /**
     * groupsLiveData is given this same list object, so later changes to it are not announced to
     * observers.
     */
    val groups: MutableList<GroupListEntry> = mutableListOf()
    val groupsLiveData = MutableLiveData<List<GroupListEntry>>()
    val schedulePostsVisibleLiveData = MutableLiveData<Boolean>()

    init {
        groups.addAll(loadedGroups)
        groupsLiveData.value = groups
    }

    fun notifyGroupItemChanged(item: HorizontalGroupWidgetVM) {
        controller?.onGroupItemChanged(this, item)
    }

    fun notifyScheduleClicked() {
        controller?.onScheduleClicked()
    }

    /**
     * postValue is needed because the result arrives on the io scheduler. Each load adds its
     * subscription to the shared disposables, so disposing them cancels pending loads.
     */
    fun loadScheduledPostsStatus() {
        hasScheduledPosts.hasScheduledPosts()
                .subscribeBy(
                        onError = {
                            Timber.e(it, "Failed to load list of scheduled posts")
                            schedulePostsVisibleLiveData.postValue(false)
                        },
                        onSuccess = {
                            schedulePostsVisibleLiveData.postValue(it)
                        }
                )
                .addTo(disposables)
    }

    /**
     * The id is a fixed constant, so every instance reports the same id.
     */
    private val feedId = "ONE_FEED"

    override val id: String
        get() = feedId
}
