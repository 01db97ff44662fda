/*
 * Scroll listener that reports, on each scroll, either that the end of the list has been reached
 * or how many items remain past the visible ones, along with the visible position range.
 */
package uk.co.valroro.kernel

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

open class RecyclerViewScrollListener(private val layoutManager: LinearLayoutManager) : RecyclerView.OnScrollListener() {
    var loading = false

    open fun onNearEnd(itemsLeft: Int) {}
    open fun onLoadMore() {}
    open fun onVisibleItemsChanged(first: Int, last: Int) {}

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // While loading is true, no callback fires.
        if (loading) return

        val visibleItemCount = layoutManager.childCount
        val totalItemCount = layoutManager.itemCount
        val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()

        // Example: 10 visible items from position 85 of 100 gives 95 < 100, so onNearEnd(5) is
        // called.
        if (visibleItemCount + firstVisibleItem >= totalItemCount) {
            onLoadMore()
        } else {
            onNearEnd(totalItemCount - (visibleItemCount + firstVisibleItem))
        }

        recyclerView.layoutManager?.let { layoutManager ->
            if (layoutManager is LinearLayoutManager) {
                onVisibleItemsChanged(
                    layoutManager.findFirstVisibleItemPosition(),
                    layoutManager.findLastVisibleItemPosition()
                )
            }
        }
    }
}
