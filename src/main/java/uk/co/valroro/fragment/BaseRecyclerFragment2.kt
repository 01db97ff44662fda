/*
 * Base fragment for a refreshable, endlessly loading list: it inflates a subclass layout, finds
 * the recycler, empty container and swipe-refresh views by id, and drops those references again in
 * onDestroyView. A scroll listener calls onLoadMore whenever the last item is in view, unless the
 * refreshing flag is set. setRefreshingState keeps that flag in step with touch interception and
 * the spinner. Subclasses fill the list by overriding onRefresh, onLoadMore, the layout and the
 * layout manager.
 */
package uk.co.valroro.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import uk.co.valroro.disciple.R
import uk.co.valroro.view.DiscipleRecyclerView
import uk.co.valroro.view.DiscipleRecyclerViewListener

open class BaseRecyclerFragment2 : Fragment() {

    protected var recyclerView: DiscipleRecyclerView? = null
    private var swipeRefreshLayout: SwipeRefreshLayout? = null
    private var emptyContainer: ViewGroup? = null

    private var scrollListener: RecyclerView.OnScrollListener? = null
    protected var refreshing: Boolean = false


    protected open fun getLayoutResId(): Int = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // Subclasses must override getLayoutResId; the default of zero is not a valid layout.
        val view = inflater.inflate(getLayoutResId(), container, false)


        // The layout manager is built before the recycler is found so the same instance can be
        // handed to the scroll listener, which reads its child and item counts.
        val layoutManager = createLayoutManager()

        recyclerView = view.findViewById(R.id.g9)
        recyclerView?.layoutManager = layoutManager

        if (usesScrollListener()) {
            recyclerView?.apply {
                val onScrollListener = createScrollListener(layoutManager)
                // The added listener is not kept, so onDestroyView has none to remove
                scrollListener = null
                addOnScrollListener(onScrollListener)
            }
        }

        emptyContainer = view.findViewById(R.id.w2)
        swipeRefreshLayout = view.findViewById(R.id.Ha)
        setupSwipeRefresh()

        // Set the listener, if there is one
        listener?.apply {
            recyclerView?.listener = this
        }

        return view
    }

    override fun onDestroyView() {
        // Forget all the view references
        recyclerView?.apply {
            scrollListener?.apply {
                removeOnScrollListener(this)
            }
            adapter = null
        }
        swipeRefreshLayout = null
        scrollListener = null
        recyclerView = null

        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        recyclerView?.clearAnalyzedPositions()
    }

    override fun onPause() {
        super.onPause()

        recyclerView?.scheduleAnalytics()
    }

    protected open fun createLayoutManager(): LinearLayoutManager {
        // A one-span grid is a LinearLayoutManager, so it fits the return type and the scroll
        // listener's findFirstVisibleItemPosition; subclasses may return another span count.
        return GridLayoutManager(requireContext(), 1)
    }

    private fun createScrollListener(layoutManager: LinearLayoutManager): RecyclerView.OnScrollListener {
        return object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // While refreshing, no further pages are requested.
                if (refreshing) {
                    return
                }
                val visibleItemCount = layoutManager.childCount
                val totalItemCount = layoutManager.itemCount

                // Load more once the last item has come into view
                if (visibleItemCount + layoutManager.findFirstVisibleItemPosition() >= totalItemCount) {
                    // For example, 5 visible children starting at position 15 with 20 items gives
                    // 20 >= 20, so more is loaded; this runs on every scroll event while the end
                    // stays in view, so onLoadMore can be called several times in a row.
                    onLoadMore()
                } else {
                    onScrolledAwayFromEnd()
                }
            }
        }
    }

    protected open val listener:DiscipleRecyclerViewListener?
     get() = null

    fun getSwipeRefreshLayout(): SwipeRefreshLayout? = swipeRefreshLayout

    protected fun usesScrollListener(): Boolean = true

    protected open fun onLoadMore() {}

    protected fun onScrolledAwayFromEnd() {}

    /**
     * Returns true if the fragment is currently refreshing, i.e. being updated
     * after a push to refresh.
     *
     * @return true if currently refreshing
     */


    val isRefreshing: Boolean
        get() = refreshing


    protected open fun onRefresh() {
    }


    /**
     * Jumps to the first item, marks the list as refreshing so load-more is paused, then asks the
     * subclass to reload; the flag stays true until setRefreshingState(false) or
     * setRefreshingFlag(false) is called.
     */
    fun refreshFromTop() {
        recyclerView?.layoutManager?.scrollToPosition(0)
        setRefreshingState(true)
        onRefresh()
    }


    protected open fun setRefreshingState(refreshing: Boolean) {
        // Touch interception, the spinner and the flag are changed together so they stay in step.
        recyclerView?.interceptTouchEvent = refreshing
        swipeRefreshLayout?.isRefreshing = refreshing
        this.refreshing = refreshing
    }

    fun setRefreshingFlag(refreshingFlag: Boolean) {
        // Changes only the flag; the spinner and touch interception keep their current state.
        refreshing = refreshingFlag
    }

    protected fun setupSwipeRefresh() {
        // A pull-to-refresh goes straight to onRefresh without setting the refreshing flag, unlike
        // refreshFromTop.
        swipeRefreshLayout?.setOnRefreshListener { onRefresh() }
    }
}
