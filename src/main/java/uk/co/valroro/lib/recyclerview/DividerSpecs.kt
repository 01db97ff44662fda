/*
 * Collects the thickness, padding and color that createDivider reads after running its builder
 * lambda on a new instance. Padding can be set only through withDefaultPadding, inset and
 * paddingEnd, and which sides change depends on the orientation given at construction.
 */
package uk.co.valroro.lib.recyclerview

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import uk.co.valroro.lib.color.withAlpha

class DividerSpecs constructor(private val context: Context, private val orientation: Int) {
    var thickness: Int? = null
    var top: Int = 0
        private set
    var bottom: Int = 0
        private set
    var left: Int = 0
        private set
    var right: Int = 0
        private set
    var color: Int? = null

    infix fun withThickness(value: Int): DividerSpecs {
        thickness = value
        // Setting a thickness also resets the color to transparent, so call withDimmedColor
        // afterwards to get a visible line.
        color = ContextCompat.getColor(context, android.R.color.transparent)
        return this
    }

    fun withDefaultPadding() = apply {
        // Orientations other than HORIZONTAL and VERTICAL leave every padding value unchanged.
        when (orientation) {
            RecyclerView.HORIZONTAL -> {
                top = 16
                bottom = 16
            }
            RecyclerView.VERTICAL -> {
                left = 16
                right = 16
            }
        }
    }

    /** Padding in dp at the end of the line (right side of a vertical list's divider). */
    var paddingEnd: Int
        get() = right
        set(value) {
            right = value
        }

    /** Keeps the line [value] dp clear of both ends, like withDefaultPadding with another size. */
    fun inset(value: Int) = apply {
        // Unlike withDefaultPadding, any non-horizontal orientation pads left and right.
        when (orientation) {
            RecyclerView.HORIZONTAL -> {
                top = value
                bottom = value
            }
            else -> {
                left = value
                right = value
            }
        }
    }

    infix fun withDimmedColor(rgb: Int): DividerSpecs {
        color = rgb.withAlpha(0.15f)
        return this
    }
}
