/*
 * Callback through which an item view model reports a tap on its group.
 */
package uk.co.valroro.widgets.wall.group.item

interface HorizontalGroupController {
    fun onGroupClicked(vm: HorizontalGroupWidgetVM)
}
