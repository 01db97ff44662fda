/*
 * Shows a group's posts in a full-screen vertical pager in which each page holds a list of
 * VerticalPost items. onCreate registers back handling, builds the paywall navigation and asks the
 * view model for the group. onViewCreated gives that navigation, plus the paging and refresh
 * callbacks, to the injected adapter before attaching the adapter to the pager. Posts replace the
 * adapter's items, errors open a dialog, and group data swaps this screen for the group info
 * screen. A page listener, registered only while resumed, marks the active item and logs a feed
 * view.
 */
package uk.co.valroro.domain.wall.immersive

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import androidx.viewpager2.widget.recyclerView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import javax.inject.Provider
import uk.co.valroro.adapter.immersive.ImmersiveWallPagerAdapter
import uk.co.valroro.adapter.immersive.VerticalPost
import uk.co.valroro.adapter.immersive.VerticalPostFactory
import uk.co.valroro.disciple.R
import uk.co.valroro.disciple.core.repository.posts.model.value.SortType
import uk.co.valroro.feature.analytics.AnalyticsClient
import uk.co.valroro.feature.feed.analytics.FeedKey
import uk.co.valroro.feature.feed.analytics.FeedType
import uk.co.valroro.feature.feed.analytics.PostFeedView
import uk.co.valroro.feature.paywall.ui.PaywallNavigation
import uk.co.valroro.helpers.NavigationHandler
import uk.co.valroro.kernel.ext.BaseViewModelFactory
import uk.co.valroro.kernel.ext.enableFragmentImmersiveMode
import uk.co.valroro.kernel.ext.keepScreenOn
import uk.co.valroro.lib.dialog.createFragmentThemedDialog

abstract class WallPagerImmersiveFragment : Fragment(R.layout.fragment_wall_pager_immersive) {

    @Inject
    lateinit var paywallNavigationFactory: PaywallNavigation.Factory
    lateinit var paywallNavigation: PaywallNavigation

    @Inject
    lateinit var viewModelProvider: Provider<WallPagerImmersiveVM>
    /**
     * The factory calls setWallKey(groupKey) on a fresh instance, so the group key argument must
     * exist by the first access, which is in onCreate.
     */
    val viewModel: WallPagerImmersiveVM by lazy {
        ViewModelProvider(this, BaseViewModelFactory {
            viewModelProvider.get().apply {
                setWallKey(groupKey)
            }
        }).get(WallPagerImmersiveVM::class.java)
    }

    @Inject
    lateinit var analyticsClient: AnalyticsClient

    @Inject
    lateinit var immersiveWallPagerAdapter: ImmersiveWallPagerAdapter

    @Inject
    lateinit var verticalPostFactory: VerticalPostFactory

    /**
     * Read from the arguments on every access; a fragment built without createArgs throws here.
     */
    private val groupKey: String
        get() {
            return arguments?.getString(ARG_GROUP_KEY)
                ?: throw IllegalArgumentException("Make sure to instantiate fragment with arg of key: 'ARG_GROUP_KEY'")
        }

    private lateinit var viewPager: ViewPager2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireActivity().onBackPressedDispatcher.addCallback(
            owner = this,
            onBackPressedCallback = onBackPressedCallback
        )
        // Must be set before onViewCreated, where it is handed to the adapter; an unset lateinit
        // would throw there.
        paywallNavigation = paywallNavigationFactory.forFragment(fragment = this)
        viewModel.requestGroup()
        keepScreenOn()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_wall_pager_immersive, container, false)

    override fun onDestroyView() {
        // The adapter is injected into the fragment and outlives this view, so it is detached
        // before the view goes away.
        viewPager.adapter = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Paired with onPause, so no page selections or analytics events are handled while the
        // screen is paused.
        viewPager.registerOnPageChangeCallback(viewPagerListener)
    }

    override fun onPause() {
        viewPager.unregisterOnPageChangeCallback(viewPagerListener)
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        enableFragmentImmersiveMode()

        val xCloseButton = view.findViewById<View>(R.id.close_button)

        viewPager = view.findViewById(R.id.view_pager)
        immersiveWallPagerAdapter.apply {
            // Routed through nextPage, which ignores the request when the view model reports no
            // further pages.
            onLoadMore = ::nextPage
            this.paywallNavigation = this@WallPagerImmersiveFragment.paywallNavigation
            onRefresh = ::refresh
            this.viewPager = this@WallPagerImmersiveFragment.viewPager
        }

        viewPager.apply {
            // ViewPager2 keeps two pages on each side of the current one created.
            offscreenPageLimit = 2
            adapter = immersiveWallPagerAdapter
        }

        xCloseButton.setOnClickListener {
            // Uses the same dispatcher as the system back press, so the adapter can consume it
            // first.
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
        // Null posts are bound as an empty list, which clears the pager.
        viewModel.posts.observe(viewLifecycleOwner, { it.orEmpty().bindPosts() })
        viewModel.errors.observe(viewLifecycleOwner, { if (it != null) showNoGroupDialog() })
        // A non-member (or pending requester) gets the group's info in place of this screen, as on WallFragmentV2.
        viewModel.groupData.observe(viewLifecycleOwner, {
            findNavController().popBackStack()
            NavigationHandler.from(requireActivity()).openGroupInfo(group = it)
        })
    }

    /**
     * The adapter gets the first chance to handle back for the current page. If it declines, this
     * callback disables itself and dispatches again so the next handler runs. Nothing here enables
     * it again.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (!immersiveWallPagerAdapter.handleBackPressed(currentPagerIndex = viewPager.currentItem)) {
                isEnabled = false
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    private fun nextPage() {
        if (!viewModel.hasMorePages()) return
        viewModel.loadNextPage()
    }

    private val viewPagerListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            immersiveWallPagerAdapter.updateActiveItem(recyclerView = viewPager.recyclerView, position = position)
            // Only the first post on the page is logged; an empty or missing page sends no event.
            immersiveWallPagerAdapter.postsAt(position)?.firstOrNull()?.postId?.run {
                analyticsClient.send(PostFeedView(postId = this, feedType = FeedType.GROUP, feedKey = FeedKey.Group(groupKey)))
            }
        }
    }

    private fun List<List<VerticalPost>>.bindPosts() {
        immersiveWallPagerAdapter.items = this
        // Replacing the items does not change the page, so onPageSelected may not fire; the active
        // item is re-marked at the current position instead.
        immersiveWallPagerAdapter.updateActiveItem(recyclerView = viewPager.recyclerView, position = viewPager.currentItem)
    }

    private fun refresh() {
        // Passes one more than the current index, so index 2 gives 3.
        viewModel.loadPosts(SortType.RECENT, 1 + viewPager.currentItem)
    }

    private fun showNoGroupDialog() {
        createFragmentThemedDialog {
            message(getString(R.string.no_group_message))
            negativeLabel(getString(uk.co.valroro.lib.dialog.R.string.close))
            // Closing the dialog pops this screen, because it cannot be shown without a group.
            negativeAction { findNavController().popBackStack() }
        }.show()
    }

    /**
     * Concrete Hilt-annotated subclass through which the abstract fragment is created and
     * injected.
     */
    @AndroidEntryPoint
    class EntryPoint : Hilt_WallPagerImmersiveFragment_EntryPoint()

    companion object {
        private const val ARG_GROUP_KEY = "ARG_GROUP_KEY"

        /**
         * The only shown way to supply the group key that groupKey requires.
         */
        fun createArgs(groupKey: String) = Bundle().apply {
            putString(ARG_GROUP_KEY, groupKey)
        }
    }
}
