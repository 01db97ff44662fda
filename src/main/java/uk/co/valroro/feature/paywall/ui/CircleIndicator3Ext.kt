/*
 * Hooks a dot indicator to a ViewPager2 and its adapter, hides the dots unless the adapter holds
 * two or more pages, and tints selected and unselected dots with paywall theme colours.
 */
package uk.co.valroro.feature.paywall.ui

import android.view.View

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import me.relex.circleindicator.CircleIndicator3

import uk.co.valroro.feature.theme.ThemeColor

internal fun CircleIndicator3.setupDotsIndicator(
    viewPager: ViewPager2,
    adapter: RecyclerView.Adapter<*>
) {
    setViewPager(viewPager)
    adapter.observeAdapterChanges {
        visibility = if (adapter.itemCount <= 1) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }
    // Registering the indicator's own observer keeps the dot count in step with inserts and
    // removals after setup.
    adapter.registerAdapterDataObserver(adapterDataObserver)

    val indicatorColor = ThemeColor.WALL_TINT.colorInt(context)
    val unselectedIndicatorColor = ThemeColor.WALL_DETAIL.colorInt(context)
    tintIndicator(indicatorColor, unselectedIndicatorColor)
}
