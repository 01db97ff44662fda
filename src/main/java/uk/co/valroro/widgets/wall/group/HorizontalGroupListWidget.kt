/*
 * Displays a horizontal RecyclerView of group widgets plus a schedule posts view, driven by a
 * HorizontalGroupListWidgetVM. bind subscribes this widget's observers to the VM's live data,
 * creates the adapter once and restores the scroll position the VM holds. unbindVm detaches the
 * observers and can first store the position back into the VM. Group entries become item VMs that
 * are cached by group id and reused. While the widget is attached to a window, a lifecycle
 * observer asks the VM to reload the scheduled posts status on every resume.
 */
package uk.co.valroro.widgets.wall.group

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import kotlin.properties.Delegates.notNull

import uk.co.valroro.disciple.R
import uk.co.valroro.disciple.core.repository.groups.model.entity.GroupListEntry
import uk.co.valroro.kernel.Widget
import uk.co.valroro.widgets.wall.group.item.HorizontalGroupController
import uk.co.valroro.widgets.wall.group.item.HorizontalGroupWidgetVM

/**
 * View showing a horizontal list of group widgets and the scheduled posts control.
 */
class HorizontalGroupListWidget @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), Widget<HorizontalGroupListWidgetVM> {

    override var vm: HorizontalGroupListWidgetVM? = null

    /**
     * These are held as fields so that unbindVm can remove the very instances it registered; a new
     * lambda would not match them.
     */
    private val groupsObserver = Observer<List<GroupListEntry>> { updateGroups(it) }
    private val scheduleObserver = Observer<Boolean> { setSchedulePostsVisible(it) }
    var adapter: HorizontalGroupAdapter? = null
    private var horizontalGroupListList: RecyclerView by notNull()
    private var schedulePosts: View by notNull()
    /**
     * Item VMs are cached by group id and no entries are removed here. A group that leaves the
     * list keeps its VM and gets it back, with fresh data, if it reappears.
     */
    private val widgetVMsById = mutableMapOf<String/*GroupId*/, HorizontalGroupWidgetVM>()
    private val controller = object : HorizontalGroupController {
        override fun onGroupClicked(horizontalGroupWidgetVM: HorizontalGroupWidgetVM) {
            // save scroll position before reporting the change
            saveScrollState()
            vm?.notifyGroupItemChanged(horizontalGroupWidgetVM)
        }
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.widget_horizontal_group_list, this, true)
        horizontalGroupListList = findViewById(R.id.horizontal_group_list_list)
        horizontalGroupListList.layoutManager = LinearLayoutManager(context, LinearLayout.HORIZONTAL, false)
        schedulePosts = findViewById(R.id.schedule_posts)
        schedulePosts.setOnClickListener { vm?.notifyScheduleClicked() }
    }

    override fun release() {
        unbindVm(true)
    }

    fun updateGroups(groups: List<GroupListEntry>?) {
        // A null list is ignored and leaves the adapter's items as they were.
        groups?.let {
            val items = it.map { group ->
                if (widgetVMsById.containsKey(group.id)) {
                    // An existing VM is updated in place through its live data, so the item keeps
                    // its identity and controller across updates.
                    widgetVMsById[group.id]!!.apply {
                        groupLiveData.value = group
                    }
                } else {
                    HorizontalGroupWidgetVM(group.id, group, controller).apply {
                        widgetVMsById[group.id] = this
                    }
                }
            }
            adapter?.setItems(items)
        }
    }

    fun saveScrollState() {

        vm?.layoutState = horizontalGroupListList.layoutManager?.onSaveInstanceState()
    }

    override fun bind(owner: LifecycleOwner, vm: HorizontalGroupListWidgetVM) {

        // Observers of any previous VM are dropped without saving, so that VM's stored position is
        // not overwritten here. release is the path that saves.
        unbindVm(false)

        // The adapter is created with the first owner and reused on later binds.
        if (adapter == null) {
            adapter = HorizontalGroupAdapter(owner)
            horizontalGroupListList.adapter = adapter
        }

        this.vm = vm.apply {
            groupsLiveData.observe(owner, groupsObserver)
            schedulePostsVisibleLiveData.observe(owner, scheduleObserver)
        }

        // Restore the saved scroll position
        vm.layoutState?.let { layoutState ->
            horizontalGroupListList.layoutManager?.onRestoreInstanceState(layoutState)
        }
    }

    fun setSchedulePostsVisible(visible: Boolean) {
        schedulePosts.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun unbindVm(shouldSaveLayoutState: Boolean) {
        if (shouldSaveLayoutState) {
            saveScrollState()
        }
        vm?.apply {
            schedulePostsVisibleLiveData.removeObserver(scheduleObserver)
            groupsLiveData.removeObserver(groupsObserver)
        }
        vm = null
    }

    // refresh control load of status whether to show of schedule control for group
    private var refreshControl: OnResumeRefreshScheduleControl? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // A fresh observer is added on each attach and the same one is removed on detach, so
        // reattaching does not stack observers.
        refreshControl = OnResumeRefreshScheduleControl().also {
            findViewTreeLifecycleOwner()?.lifecycle?.addObserver(it)
        }
    }

    override fun onDetachedFromWindow() {
        refreshControl?.let { findViewTreeLifecycleOwner()?.lifecycle?.removeObserver(it) }
        super.onDetachedFromWindow()
    }

    inner class OnResumeRefreshScheduleControl : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (event == Lifecycle.Event.ON_RESUME) {
                vm?.loadScheduledPostsStatus()
            }
        }
    }
}
