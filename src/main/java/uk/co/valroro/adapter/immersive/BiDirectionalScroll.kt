/*
 * Steps a vertical list forward one item at a time and, once its last item is visible, turns the
 * enclosing ViewPager2 to the next page instead.
 */
package uk.co.valroro.adapter.immersive

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.ListAdapter
import androidx.viewpager2.widget.ViewPager2

class BiDirectionalScroll(
    private val viewPager: ViewPager2,
    private val layoutManager: LinearLayoutManager,
    private val listAdapter: ListAdapter<*, *>
) {
    /**
     * With 10 items and position 9 visible this is true; an empty list, where itemCount − 1 is −1
     * and no position is visible, also counts as being at the end.
     */
    val isAtLast: Boolean
        get() = layoutManager.findLastVisibleItemPosition() >= listAdapter.itemCount - 1

    fun moveToNextPage() {
        viewPager.setCurrentItem(viewPager.currentItem + 1, true)
    }

    fun advance() {
        if (isAtLast) {
            moveToNextPage()
        } else {
            smoothScrollToNext()
        }
    }

    fun smoothScrollToNext() {
        val lastVisible = layoutManager.findLastVisibleItemPosition()
        val smoothScroller = LinearSmoothScroller(viewPager.context)
        smoothScroller.targetPosition = lastVisible + 1
        layoutManager.startSmoothScroll(smoothScroller)
    }
}
