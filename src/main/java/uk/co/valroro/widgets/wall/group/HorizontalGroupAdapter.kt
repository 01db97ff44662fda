/*
 * Supplies views to the horizontal group strip: each holder wraps a newly built
 * HorizontalGroupWidget. Everything else is inherited from BasicEndlessVMList, which receives the
 * lifecycle owner.
 */
package uk.co.valroro.widgets.wall.group

import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner

import uk.co.valroro.widgets.list.BasicEndlessVMList
import uk.co.valroro.widgets.wall.group.item.HorizontalGroupWidget
import uk.co.valroro.widgets.wall.group.item.HorizontalGroupWidgetVM

/**
 * Adapter for the horizontal list of group widgets.
 */
class HorizontalGroupAdapter(lifecycle: LifecycleOwner) :
        BasicEndlessVMList<HorizontalGroupWidgetVM, HorizontalGroupWidget, HorizontalGroupViewHolder>(lifecycle) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HorizontalGroupViewHolder {

        // viewType is ignored, so every row is the same widget type, built from the parent's
        // context.
        val view = HorizontalGroupWidget(parent.context)
        return HorizontalGroupViewHolder(view)
    }
}
