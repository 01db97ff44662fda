/*
 * Collects the child views placed on one line, keeping a running width and height for the line.
 */
package uk.co.valroro.view.flowLayout

import android.view.View
import java.util.ArrayList

internal class LineDefinition(private val maxWidth: Int) {
    var lineWidth: Int = 0
    var lineHeight: Int = 0
    val children = ArrayList<View>()

    var lineMarginTop: Int = 0
    var lineMarginBottom: Int = 0

    fun addChildAt(index: Int, child: View) {
        val lp = child.layoutParams as MaxLinesFlowLayout.LayoutParams
        children.add(index, child)
        // Width grows by each child's length plus spacing; addChildAt does not check fits, so
        // callers must.
        lineWidth += lp.horizontalLength() + lp.horizontalSpacing()
        val childHeight = lp.verticalSpacing() + lp.verticalLength()
        // Line height is the tallest child, spacing included.
        lineHeight = Math.max(lineHeight, childHeight)
    }

    fun addChild(child: View) {
        addChildAt(children.size, child)
    }

    fun fits(child: View): Boolean {
        val lp = child.layoutParams as MaxLinesFlowLayout.LayoutParams
        // With maxWidth 100 and lineWidth 60, a child of 30 plus 10 spacing fits exactly, since
        // 100 ≤ 100.
        return lineWidth + lp.horizontalLength() + lp.horizontalSpacing() <= maxWidth
    }
}
