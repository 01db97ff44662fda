/*
 * Holds the menu state as LiveData for DotMenuWidget and relays taps and chosen items to an
 * optional DotMenuController. When the controller is null, both are dropped.
 */
package uk.co.valroro.widgets.dotmenu

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData

class DotMenuWidgetVM(private val controller: DotMenuController?) {
    val liveData = MutableLiveData<DotMenuData>()

    var enabled: Boolean = true
        set(value) {
            field = value
            // Each change emits a state with no items, which also clears any spinner.
            liveData.value = DotMenuData(enabled = field, false, null, emptyList())
        }

    fun refresh() {
        liveData.value = DotMenuData(enabled = enabled, false, null, emptyList())
    }

    fun onClick() {
        if (enabled) {
            controller?.onMenuClicked(this)
        }
    }

    fun onItemSelected(fragment: Fragment, blocked: Boolean?, item: DotMenuItem, anchor: IntArray) {
        controller?.onItemSelected(fragment, this, item, blocked, anchor)
    }

    fun updateMenu(blocked: Boolean, openMenu: List<DotMenuItem>) {
        liveData.value = DotMenuData(enabled, false, blocked, openMenu)
        // refresh then emits an empty list. Active observers get the items first, but an inactive
        // observer later receives only the empty state.
        refresh()
    }

    fun showProgress() {
        liveData.value = DotMenuData(enabled, true, null, emptyList())
    }
}
