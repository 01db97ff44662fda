/*
 * Registers two SwipeRefreshLayout colour overrides on an OverrideScope, each handing its tint
 * colour to one setter on the view.
 */
package uk.co.valroro.feature.theme

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import uk.co.valroro.lib.design.R

fun OverrideScope.overrideSwipeRefreshLayout() {
    overrideMatchingAttrColor<SwipeRefreshLayout>(R.attr.swipeRefreshColor) { view, tintColor ->
        view.setColorSchemeColors(tintColor)
    }

    // Recolours the circle drawn behind the spinner arrow, not the arrow itself.
    overrideMatchingAttrColor<SwipeRefreshLayout>(
        androidx.swiperefreshlayout.R.attr.swipeRefreshLayoutProgressSpinnerBackgroundColor,
    ) { view, tintColor ->
        view.setProgressBackgroundColorSchemeColor(tintColor)
    }
}
