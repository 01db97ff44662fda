/*
 * Sets up a ViewPager2 so that neighbouring pages peek in from both sides. The transformer pulls
 * each page toward the centre and shrinks it a little with distance, and the item decoration pads
 * every page horizontally by the same gap.
 */
package uk.co.valroro.feature.paywall.ui

import android.graphics.Rect
import android.view.View
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

fun ViewPager2.configurePager() {
    val density = Density(context)
    val pageOffset = with(density) { 40.dp.toPx() }
    val pageGap = with(density) { 30.dp.toPx() }

    offscreenPageLimit = 3
    // At position 1, a page shifts left by 70dp in pixels and scales to 0.95 of its height.
    setPageTransformer { page, position ->
        page.translationX = -(pageOffset + pageGap) * position
        page.scaleY = 1 - 0.05f * abs(position)
    }
    addItemDecoration(object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            outRect.left = pageGap.toInt()
            outRect.right = pageGap.toInt()
        }
    })
}
