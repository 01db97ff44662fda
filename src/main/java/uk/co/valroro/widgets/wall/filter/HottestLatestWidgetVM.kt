/*
 * Holds the filter and the control-visibility inputs for HottestLatestWidget as LiveData. The
 * filter starts at HOTTEST, and setFilter publishes and notifies the controller only when the
 * value changes. showControls pairs the last scheduled-posts fetch result with the value in
 * hasScheduledPostsLiveData, and it emits only after both have been set. prepareScheduledListUI
 * fetches that flag through a Hilt entry point on the singleton component.
 */
package uk.co.valroro.widgets.wall.filter

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import dagger.hilt.EntryPoint
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber
import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId
import uk.co.valroro.widgets.wall.group.HasScheduledPosts

class HottestLatestWidgetVM @JvmOverloads constructor(
    private val entityId: String = "WALL_HOTTEST_LATEST",
    private val application: Application,
    private val controller: HottestLatestController? = null,
    private val disposables: CompositeDisposable = CompositeDisposable()
) : WithEntityId {

    private val filterLiveData = MutableLiveData<HottestLatestFilter>()
    private val hasScheduledPostsLiveData = MutableLiveData<Boolean>()
    private val controlsInputLiveData = MutableLiveData<Boolean>()

    /**
     * switchMap re-subscribes to the map on each new input; for example, input true then state
     * false gives (true, false), and a later state of true gives (true, true).
     */
    private val showControls: LiveData<Pair<Boolean, Boolean>> =
        controlsInputLiveData.switchMap { input ->
            hasScheduledPostsLiveData.map { input to it }
        }

    init {
        filterLiveData.value = HottestLatestFilter.HOTTEST
    }

    fun getFilterLiveData(): MutableLiveData<HottestLatestFilter> = filterLiveData
    fun getControlsLiveData(): LiveData<Pair<Boolean, Boolean>> = showControls

    fun selectLatest() = setFilter(HottestLatestFilter.LATEST)
    fun selectHottest() = setFilter(HottestLatestFilter.HOTTEST)

    fun onScheduleClicked() {
        controller?.onScheduleRequested()
    }

    fun getScheduledPostsState(): MutableLiveData<Boolean> = hasScheduledPostsLiveData

    fun prepareScheduledListUI() {
        // Resolved from the Application's singleton component on each call; the lazy is local, so
        // nothing is cached between calls.
        val dependencies by lazy(LazyThreadSafetyMode.NONE) {
            EntryPoints.get(application, Dependencies::class.java)
        }
        dependencies.scheduledPosts
            .hasScheduledPosts()
            .subscribeBy(
                onError = {
                    Timber.e(it, "Failed to load list of scheduled posts")
                    controlsInputLiveData.postValue(false)
                },
                onSuccess = { controlsInputLiveData.postValue(it) }
            )
            .addTo(disposables)
    }

    override val id: String get() = entityId

    fun setFilter(filter: HottestLatestFilter) {
        // Equal values are dropped, so reselecting the current filter neither re-emits nor calls
        // the controller.
        if (filterLiveData.value != filter) {
            filterLiveData.value = filter
            controller?.onFilterChanged(filter)
        }
    }

    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface Dependencies {

        val scheduledPosts: HasScheduledPosts
    }
}
