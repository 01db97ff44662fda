/*
 * Callback target that DotMenuWidgetVM forwards icon taps and chosen items to.
 */
package uk.co.valroro.widgets.dotmenu

import androidx.fragment.app.Fragment

interface DotMenuController {
    fun onItemSelected(fragment: Fragment, vm: DotMenuWidgetVM, item: DotMenuItem, blocked: Boolean?, anchor: IntArray)
    fun onMenuClicked(vm: DotMenuWidgetVM)
}
