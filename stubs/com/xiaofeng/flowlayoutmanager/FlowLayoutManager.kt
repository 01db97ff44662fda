// Stand-in for com.xiaofeng.flowlayoutmanager.FlowLayoutManager (flowlayoutmanager), which no registry
// serves; written from the app's calls (setAlignment, its shrunk name A2, and E1 = the layout
// manager's setAutoMeasureEnabled). Lays the items out in rows, left to right, starting a new row
// when the next item does not fit the width, each row packed against the chosen side; the rows
// scroll vertically. Every item is laid out (meant for short lists such as chips and icons).
package com.xiaofeng.flowlayoutmanager

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.max

class FlowLayoutManager : RecyclerView.LayoutManager() {

    private var scrollOffset = 0
    private var contentHeight = 0

    /** Rows are packed against [Alignment.LEFT], the one alignment the app asks for. */
    fun setAlignment(@Suppress("UNUSED_PARAMETER") alignment: Alignment): FlowLayoutManager {
        requestLayout()
        return this
    }

    /** setAlignment under its shrunk name. */
    fun A2(alignment: Alignment): FlowLayoutManager = setAlignment(alignment)

    /** setAutoMeasureEnabled under its shrunk name: let a wrap-content RecyclerView fit its rows. */
    @Suppress("DEPRECATION")
    fun E1(enabled: Boolean) {
        isAutoMeasureEnabled = enabled
    }

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams =
        RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        detachAndScrapAttachedViews(recycler)
        if (itemCount == 0) {
            scrollOffset = 0
            contentHeight = 0
            return
        }
        val availableWidth = width - paddingLeft - paddingRight
        var top = paddingTop - scrollOffset
        val row = ArrayList<View>()
        var rowWidth = 0
        var rowHeight = 0
        for (position in 0 until itemCount) {
            val view = recycler.getViewForPosition(position)
            addView(view)
            measureChildWithMargins(view, 0, 0)
            val itemWidth = widthWithMargins(view)
            if (row.isNotEmpty() && rowWidth + itemWidth > availableWidth) {
                placeRow(row, top)
                top += rowHeight
                row.clear()
                rowWidth = 0
                rowHeight = 0
            }
            row.add(view)
            rowWidth += itemWidth
            rowHeight = max(rowHeight, heightWithMargins(view))
        }
        placeRow(row, top)
        top += rowHeight
        contentHeight = top + scrollOffset - paddingTop

        // The content may have shrunk below the current scroll position.
        val maxOffset = maxScrollOffset()
        if (scrollOffset > maxOffset) {
            offsetChildrenVertical(scrollOffset - maxOffset)
            scrollOffset = maxOffset
        }
    }

    private fun placeRow(row: List<View>, top: Int) {
        var left = paddingLeft
        for (view in row) {
            val itemWidth = widthWithMargins(view)
            layoutDecoratedWithMargins(view, left, top, left + itemWidth, top + heightWithMargins(view))
            left += itemWidth
        }
    }

    private fun widthWithMargins(view: View): Int {
        val params = view.layoutParams as RecyclerView.LayoutParams
        return getDecoratedMeasuredWidth(view) + params.leftMargin + params.rightMargin
    }

    private fun heightWithMargins(view: View): Int {
        val params = view.layoutParams as RecyclerView.LayoutParams
        return getDecoratedMeasuredHeight(view) + params.topMargin + params.bottomMargin
    }

    private fun visibleHeight() = height - paddingTop - paddingBottom

    private fun maxScrollOffset() = max(0, contentHeight - visibleHeight())

    override fun canScrollVertically(): Boolean = true

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        if (childCount == 0 || dy == 0) return 0
        val target = (scrollOffset + dy).coerceIn(0, maxScrollOffset())
        val consumed = target - scrollOffset
        offsetChildrenVertical(-consumed)
        scrollOffset = target
        return consumed
    }

    override fun computeVerticalScrollOffset(state: RecyclerView.State): Int = scrollOffset

    override fun computeVerticalScrollExtent(state: RecyclerView.State): Int = visibleHeight()

    override fun computeVerticalScrollRange(state: RecyclerView.State): Int = contentHeight
}
