/*
 * Drives a ViewPager2 whose pages are each a vertical RecyclerView of posts, one list of
 * VerticalPost per page. onCreateViewHolder builds each page's VerticalPostContentAdapter, layout
 * manager and swipe-refresh view and wires page-level callbacks into it; onBindViewHolder records
 * the layout manager and swipe-refresh view by position so back handling and refresh stopping can
 * reach them later. All inner adapters share one CompositeDisposable, cleared when this adapter
 * leaves its RecyclerView. viewPager and paywallNavigation are read when a page holder is created,
 * so later assignments reach only new holders.
 */
package uk.co.valroro.adapter.immersive

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import dagger.hilt.android.scopes.FragmentScoped
import io.reactivex.disposables.CompositeDisposable
import kotlin.math.abs
import uk.co.valroro.disciple.R
import uk.co.valroro.disciple.core.deeplink.DeepLinkExecutor
import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId
import uk.co.valroro.disciple.core.repository.video.VideoRepository
import uk.co.valroro.feature.analytics.AnalyticsClient
import uk.co.valroro.feature.paywall.ui.PaywallNavigation
import uk.co.valroro.helpers.NavigationHandler

@FragmentScoped
class ImmersiveWallPagerAdapter(
    private val analyticsClient: AnalyticsClient,
    private val deepLinkExecutor: DeepLinkExecutor,
    private val videoRepository: VideoRepository,
    private val navigationHandler: NavigationHandler,
) : RecyclerView.Adapter<ImmersiveWallPagerAdapter.ViewHolder>() {

    private val disposables = CompositeDisposable()
    var viewPager: ViewPager2? = null
    var onRefresh: (() -> Unit)? = null
    var onLoadMore: (() -> Unit)? = null
    var paywallNavigation: PaywallNavigation? = null
    private var context: Context? = null

    /**
     * Keyed by page position and overwritten on each bind, so an entry reflects the holder last
     * bound at that position.
     */
    private val layoutManagers = mutableMapOf<Int, LinearLayoutManager>()
    private val swipeRefreshLayouts = mutableMapOf<Int, SwipeRefreshLayout>()

    var items: List<List<VerticalPost>> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    fun postsAt(position: Int) = items.getOrNull(position)

    /**
     * False when nothing is recorded for that index or the page's last visible item is position 0;
     * otherwise a scroll back to the top is requested and true is returned.
     */
    fun handleBackPressed(currentPagerIndex: Int): Boolean {
        val manager = layoutManagers[currentPagerIndex] ?: return false
        return manager.scrollToTop()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        layoutManagers[position] = holder.layoutManager
        swipeRefreshLayouts[position] = holder.swipeRefreshLayout
        postsAt(position)?.let { holder.adapter.submitList(it) }

        // Pre-load
        if (position > (itemCount - 2) && position < itemCount) {
            onLoadMore?.invoke()
        }
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Kept for the smooth scrollers built in scrollToTop, which can only start once a holder
        // has been created.
        context = parent.context
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_immersive_wall_page, parent, false) as ViewGroup
        val swipeRefreshLayout = view.findViewById<SwipeRefreshLayout>(R.id.immersiveSwipeRefresh)
        val layoutManager = LinearLayoutManager(parent.context)

        val adapter = VerticalPostContentAdapter(
            layoutManager = layoutManager,
            analyticsClient = analyticsClient,
            deepLinkExecutor = deepLinkExecutor,
            videoRepository = videoRepository,
            disposables = disposables,
            paywallNavigation = paywallNavigation,
            navigationHandler = navigationHandler,
        )

        // Left null when viewPager is unset at this point, so the inner adapter then gets no
        // page-turning scroll.
        adapter.scroll = viewPager?.let {
            BiDirectionalScroll(
                viewPager = it,
                layoutManager = layoutManager,
                listAdapter = adapter,
            )
        }

        adapter.onPlayerAction = { layoutManager.scrollToTop() }

        // Reads onRefresh when the header action fires, unlike the swipe listener, which keeps the
        // value passed at creation.
        adapter.onHeaderAction = {
            swipeRefreshLayout.isRefreshing = true
            onRefresh?.invoke()
        }

        return ViewHolder(
            view = view,
            adapter = adapter,
            layoutManager = layoutManager,
            swipeRefreshLayout = swipeRefreshLayout,
            onRefresh = onRefresh,
        )
    }

    /**
     * clear rather than dispose leaves the shared container usable if the adapter is attached
     * again.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        disposables.clear()
    }

    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        holder.setActive(false)
    }

    class ViewHolder(
        view: View,
        val adapter: VerticalPostContentAdapter,
        val layoutManager: LinearLayoutManager,
        val swipeRefreshLayout: SwipeRefreshLayout,
        onRefresh: (() -> Unit)?,
    ) : RecyclerView.ViewHolder(view) {

        private val recyclerView = view.findViewById<RecyclerView>(R.id.immersiveRecyclerView)

        init {
            // A null onRefresh sets no refresh listener.
            swipeRefreshLayout.setOnRefreshListener(onRefresh?.let {
                SwipeRefreshLayout.OnRefreshListener(it::invoke)
            })
            swipeRefreshLayout.isRefreshing = false
            recyclerView.layoutManager = layoutManager
            recyclerView.itemAnimator = null
            // Cleared because PagerSnapHelper's attachToRecyclerView throws if the RecyclerView
            // already has a fling listener.
            recyclerView.onFlingListener = null

            // After each fling, a header row at the snap target is told how many items the page's
            // list holds.
            createSnapHelper {
                if (it is PostElementHeaderHolder) it.setItemCount(adapter.itemCount)
            }.attachToRecyclerView(recyclerView)

            recyclerView.adapter = adapter
        }

        private fun createSnapHelper(onSnap: (RecyclerView.ViewHolder) -> Unit) =
            object : PagerSnapHelper() {
                override fun onFling(velocityX: Int, velocityY: Int): Boolean {
                    // Predicts the snap target before the fling runs and reports it only when that
                    // holder is already laid out; the fling itself is still handled by
                    // PagerSnapHelper.
                    val minFlingVelocity = recyclerView.minFlingVelocity
                    if (abs(velocityY) > minFlingVelocity || abs(velocityX) > minFlingVelocity) {
                        val snapPosition =
                            findTargetSnapPosition(layoutManager, velocityX, velocityY)
                        if (snapPosition != RecyclerView.NO_POSITION) {
                            val snapView = recyclerView.findViewHolderForAdapterPosition(snapPosition)
                            if (snapView != null) {
                                onSnap(snapView)
                            }
                        }
                    }
                    return super.onFling(velocityX, velocityY)
                }
            }

        fun setActive(active: Boolean) {
            adapter.autoplayVideo(layoutManager, recyclerView, active)
        }
    }

    private fun setItemActive(recyclerView: RecyclerView, position: Int, active: Boolean) {
        val viewHolder = recyclerView.findViewHolderForAdapterPosition(position)
        if (viewHolder is ViewHolder) {
            viewHolder.setActive(active)
        }
    }

    /**
     * Deactivates the neighbouring pages, then activates the given one; a position past the end,
     * or one without a laid-out page holder, is skipped by the type check in setItemActive.
     */
    fun updateActiveItem(recyclerView: RecyclerView, position: Int) {
        if (position - 1 >= 0) setItemActive(recyclerView, position - 1, active = false)
        setItemActive(recyclerView, position + 1, active = false)
        setItemActive(recyclerView, position, active = true)
    }

    fun stopRefreshing(position: Int) {
        swipeRefreshLayouts[position]?.isRefreshing = false
    }

    /**
     * Returns true whenever the last visible position is above 0; the scroll itself needs the
     * context captured in onCreateViewHolder.
     */
    private fun LinearLayoutManager.scrollToTop(): Boolean {
        if (this.findLastVisibleItemPosition() > 0) {
            context?.let {
                val smoothScroller = LinearSmoothScroller(it)

                smoothScroller.targetPosition = 0

                startSmoothScroll(smoothScroller)
            }
            return true
        }
        return false
    }
}
