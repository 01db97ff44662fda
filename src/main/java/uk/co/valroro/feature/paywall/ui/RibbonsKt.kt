/*
 * Each helper tilts a ribbon view by 45 degrees and shifts it once, after the view's first layout,
 * by offsets taken from its measured width.
 */
package uk.co.valroro.feature.paywall.ui

import android.view.View
import androidx.core.view.doOnNextLayout

internal fun View.transformRibbonTop() {
    addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
        override fun onLayoutChange(
            v: View,
            left: Int, top: Int, right: Int, bottom: Int, // current size and position
            oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int, // old size and position
        ) {
            // The listener removes itself, so the shift is applied only once, not again on every
            // relayout.
            v.removeOnLayoutChangeListener(this)
            this@transformRibbonTop.apply {
                pivotX = 1f
                pivotY = .5f
                // This uses integer math. For a width of 320, x grows by 160 - 10 = 150 and y
                // drops by 40 + 10 = 50.
                x += measuredWidth / 2 - measuredWidth / 32
                y -= measuredWidth / 8 + measuredWidth / 32
                rotation = 45f
            }
        }
    })
}

internal fun View.transformRibbonBottom() {
    doOnNextLayout {
        pivotX = 1f
        pivotY = .5f
        // For a width of 320, y drops by 80 - 10 = 70, and x is left unchanged.
        y -= measuredWidth / 4 - measuredWidth / 32
        rotation = 45f
    }
}
