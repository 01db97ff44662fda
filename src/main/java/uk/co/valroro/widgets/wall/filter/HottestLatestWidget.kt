/*
 * A view that shows one toggle button for the two filters and one schedule button, and draws its
 * state from a HottestLatestWidgetVM. bind attaches two LiveData observers under the given owner
 * and release detaches them, so bind calls release first to drop any earlier view model. Clicks go
 * to the view model, which updates its filter LiveData; the filter observer then rewrites the
 * toggle's text and tag. While attached to a window, the widget also listens to its view-tree
 * lifecycle and asks the view model to recheck scheduled posts on each resume.
 */
package uk.co.valroro.widgets.wall.filter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.findViewTreeLifecycleOwner
import kotlin.properties.Delegates
import uk.co.valroro.disciple.R
import uk.co.valroro.kernel.Widget

class HottestLatestWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), Widget<HottestLatestWidgetVM> {

    override var vm: HottestLatestWidgetVM? = null

    /**
     * Assigned in init after inflation; reading either field before that throws
     * IllegalStateException.
     */
    private var hottestLatest: TextView by Delegates.notNull()
    private var schedulePosts: View by Delegates.notNull()

    private val hottestLatestClickListener =
        OnClickListener { onHottestLatestClicked(it) }

    private val schedulePostsClickListener =
        OnClickListener { vm?.onScheduleClicked() }

    private val filterObserver = Observer<HottestLatestFilter> { setState(it) }

    private val controlsObserver =
        Observer<Pair<Boolean, Boolean>> { toggleControls(it.first, it.second) }

    init {
        LayoutInflater.from(context).inflate(R.layout.i2, this, true)

        hottestLatest = findViewById(R.id.Y4)
        // Matches the view model's starting filter, so a click before the first observer update
        // still switches to the other filter.
        hottestLatest.tag = HottestLatestFilter.HOTTEST
        hottestLatest.setOnClickListener(hottestLatestClickListener)

        schedulePosts = findViewById(R.id.O9)
        schedulePosts.setOnClickListener(schedulePostsClickListener)
    }

    private fun setState(filter: HottestLatestFilter) {
        hottestLatest.apply {
            text = if (filter == HottestLatestFilter.HOTTEST) {
                context.getString(R.string.p1)
            } else {
                context.getString(R.string.s1)
            }
            // The tag, not the text, is what onHottestLatestClicked reads to pick the next filter.
            tag = filter
        }
    }

    override fun release() {
        vm?.apply {
            getControlsLiveData()?.removeObserver(controlsObserver)
            getFilterLiveData()?.removeObserver(filterObserver)
        }
        vm = null
    }

    override fun bind(owner: LifecycleOwner, vm: HottestLatestWidgetVM) {
        // Removes the observers from the previous view model's LiveData before any new ones are
        // attached.
        release()
        this.vm = vm
        // Observers receive the latest value once the owner is at least STARTED, so the initial
        // HOTTEST state renders without a click.
        vm.getControlsLiveData()?.observe(owner, controlsObserver)
        vm.getFilterLiveData()?.observe(owner, filterObserver)
    }

    // The tag holds the currently shown filter; a click switches to the other one
    fun onHottestLatestClicked(view: View) {
        if (view.tag == HottestLatestFilter.HOTTEST) {
            vm?.selectLatest()
        } else {
            vm?.selectHottest()
        }
    }

    /**
     * The pair's first value (the fetched scheduled-posts flag) drives schedulePosts, and its
     * second (the value set through getScheduledPostsState) drives the filter toggle; GONE also
     * removes the view from layout.
     */
    fun toggleControls(showScheduledPosts: Boolean, showHottestLatest: Boolean) {
        hottestLatest.visibility = if (showHottestLatest) {
            VISIBLE
        } else {
            GONE
        }
        schedulePosts.visibility = if (showScheduledPosts) {
            VISIBLE
        } else {
            GONE
        }
    }

    /**
     * The idea is to refresh value every time the view will be shown to the user.
     */
    inner class OnResumeRefreshScheduleControl : LifecycleEventObserver {
        /**
         * Only ON_RESUME triggers a refresh, and nothing happens while vm is null between release
         * and bind.
         */
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (event == Lifecycle.Event.ON_RESUME) {
                vm?.prepareScheduledListUI()
            }
        }
    }

    /**
     * One instance, so the removeObserver call on detach matches the observer added on attach.
     */
    private val onResumeRefreshScheduleControl = OnResumeRefreshScheduleControl()

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Adding an observer to a lifecycle that is already resumed replays ON_RESUME, so
        // attaching to a visible screen also triggers a refresh; with no view-tree owner, nothing
        // is observed.
        findViewTreeLifecycleOwner()?.lifecycle?.addObserver(
            onResumeRefreshScheduleControl
        )
    }

    override fun onDetachedFromWindow() {
        findViewTreeLifecycleOwner()?.lifecycle?.removeObserver(
            onResumeRefreshScheduleControl
        )
        super.onDetachedFromWindow()
    }
}
