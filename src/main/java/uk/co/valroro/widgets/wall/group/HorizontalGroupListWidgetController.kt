/*
 * Receives the list VM's schedule clicks and its group item clicks, the latter with both VMs.
 */
package uk.co.valroro.widgets.wall.group

import uk.co.valroro.widgets.wall.group.item.HorizontalGroupWidgetVM

interface HorizontalGroupListWidgetController {
    fun onScheduleClicked()
    fun onGroupItemChanged(vm: HorizontalGroupListWidgetVM, item: HorizontalGroupWidgetVM)
}
