/*
 * Reads flow layout settings from XML attributes and holds them, with setters that limit spacing
 * and orientations to allowed values.
 */
package uk.co.valroro.view.flowLayout

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import org.apmem.tools.layouts.R
import kotlin.math.max

class LayoutConfiguration(context: Context, attrs: AttributeSet?) {

    var fillLine: Boolean = false
    var lineSpacing = 0f
        set(lineSpacing) {
            // Negative spacing becomes 0, so -4 is stored as 0.
            field = max(0f, lineSpacing)
        }

    // Only 1 is kept; any other value falls back to 0
    var horizontalOrientation: Int = 0
        set(horizontalOrientation) {
            field = if (horizontalOrientation != 1) 0 else horizontalOrientation
        }

    // Only 1 is kept; any other value falls back to 0
    var verticalOrientation: Int = 0
        set(verticalOrientation) {
            field = if (verticalOrientation != 1) 0 else verticalOrientation
        }
    var gravity = Gravity.LEFT or Gravity.TOP

    init {

        // The typed array must be recycled after reading, which the finally block does even if a
        // read throws.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout)

        try {
            // Assigning through the property setter means an XML value of 2 is stored as 0.
            horizontalOrientation = typedArray.getInteger(R.styleable.FlowLayout_android_orientation, 0)
            fillLine = typedArray.getBoolean(R.styleable.FlowLayout_debugDraw, false)
            lineSpacing = typedArray.getFloat(R.styleable.FlowLayout_weightDefault, 0f)
            // With no gravity attribute this stores 0, replacing the LEFT|TOP starting value.
            gravity = typedArray.getInteger(R.styleable.FlowLayout_android_gravity, 0)
            verticalOrientation = typedArray.getInteger(R.styleable.FlowLayout_layoutDirection, 0)
        } finally {
            typedArray.recycle()
        }
    }
}
