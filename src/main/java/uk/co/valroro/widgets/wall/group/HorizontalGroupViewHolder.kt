package uk.co.valroro.widgets.wall.group

import uk.co.valroro.widgets.list.BasicEndlessVMViewHolder
import uk.co.valroro.widgets.wall.group.item.HorizontalGroupWidget
import uk.co.valroro.widgets.wall.group.item.HorizontalGroupWidgetVM

/**
 * Holder of item in list.
 */
class HorizontalGroupViewHolder(view: HorizontalGroupWidget): BasicEndlessVMViewHolder<HorizontalGroupWidgetVM, HorizontalGroupWidget>(view)
