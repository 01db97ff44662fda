/*
 * Shows a scrollable wall of posts and cards in a fragment. Its view model is built from the
 * fragment arguments and from the wall type parsed out of them. onViewCreated wires the recycler
 * view and its endless-list adapter, a message pipe handler, and a long series of LiveData
 * observers and Rx subscriptions. Those callbacks turn view-model events into navigation, dialogs,
 * paywall launches or toolbar menu changes. View-scoped subscriptions and the disposables in trash
 * are released in onDestroyView, and field subscriptions are dropped in onPause. The companion
 * object builds argument bundles whose WALL_TYPE string wallType later parses back into a
 * WallType.
 */
package uk.co.valroro.domain.wall

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.appbar.AppBarLayout
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.sentry.Sentry
import javax.inject.Inject
import kotlin.math.roundToInt
import timber.log.Timber
import uk.co.valroro.activity.attachToFragment
import uk.co.valroro.dialog.DialogHelper
import uk.co.valroro.disciple.R
import uk.co.valroro.disciple.core.deeplink.ButtonNavigation
import uk.co.valroro.disciple.core.deeplink.DeepLinkExecutor
import uk.co.valroro.disciple.core.kernel.messages.MessagePipe
import uk.co.valroro.disciple.core.kernel.model.entity.Group
import uk.co.valroro.disciple.core.repository.account.AccountRepository
import uk.co.valroro.disciple.core.repository.groups.model.entity.GroupMembershipRequestsResponse
import uk.co.valroro.disciple.core.repository.hashtags.HashtagsRepository
import uk.co.valroro.disciple.core.repository.posts.WallPost
import uk.co.valroro.disciple.core.repository.posts.cache.PostsV2Cache
import uk.co.valroro.disciple.core.repository.posts.model.value.SortType
import uk.co.valroro.disciple.databinding.WallFragmentV2Binding
import uk.co.valroro.domain.groupselect.attachSelectGroupNavigation
import uk.co.valroro.domain.members.filters.FiltersDataSource
import uk.co.valroro.domain.members.list.MembersFragment
import uk.co.valroro.domain.wall.adapter.WallEndlessList
import uk.co.valroro.domain.wall.adapter.WallItem
import uk.co.valroro.domain.wall.addpost.PostOnWallNavigation
import uk.co.valroro.domain.wall.controller.WallFeedNavigation
import uk.co.valroro.domain.wall.model.LoadingState
import uk.co.valroro.domain.wall.model.NewPostData
import uk.co.valroro.feature.account.ui.ensureFragmentEmailConfirmed
import uk.co.valroro.feature.account.ui.ensureEmailConfirmed
import uk.co.valroro.feature.analytics.AnalyticsClient
import uk.co.valroro.feature.feed.analytics.FeedKey
import uk.co.valroro.feature.feed.analytics.PostFeedView
import uk.co.valroro.feature.invite.analytics.InviteLinkMoreMenuItemOpen
import uk.co.valroro.feature.paywall.ui.PaywallNavigation
import uk.co.valroro.feature.paywall.ui.forFragment
import uk.co.valroro.feature.post.ui.PostOnWallViewModel
import uk.co.valroro.fragment.WithRefreshEvent
import uk.co.valroro.fragment.WithWallNavigation
import uk.co.valroro.helpers.DeepLinkHandler
import uk.co.valroro.helpers.NavigationHandler
import uk.co.valroro.kernel.FieldObserver
import uk.co.valroro.kernel.RecyclerViewScrollListener
import uk.co.valroro.kernel.SubscriberScope
import uk.co.valroro.kernel.ext.BaseViewModelFactory
import uk.co.valroro.kernel.messages.MessagePipeHandlerObserver
import uk.co.valroro.kernel.messages.attachMessagePipeHandler
import uk.co.valroro.kernel.subscription.SubscriptionVMEvents
import uk.co.valroro.lib.androidx.lifecycle.observeSingleEvent
import uk.co.valroro.lib.dialog.MessageDialogBuilder
import uk.co.valroro.lib.dialog.createFragmentThemedDialog
import uk.co.valroro.view.DiscipleRecyclerViewListener
import uk.co.valroro.widgets.wall.members.OpenMembersData
import uk.co.valroro.kernel.observeField
import uk.co.valroro.kernel.subscribeField
import uk.co.valroro.kernel.subscribeFieldRef
import uk.co.valroro.kernel.subscribeDelayed
import uk.co.valroro.kernel.nonNullObserver
import uk.co.valroro.kernel.booleanObserver

/**
 * FieldObserver is satisfied by the disposables map and getLifecycleOwner at the bottom of the
 * class. getLifecycleOwner returns viewLifecycleOwner rather than the fragment itself. The class
 * is open, so subclasses can change the layout, the wall type, the action bar handling or the
 * reaction to post changes.
 */
open class WallFragmentV2 : Fragment(), FieldObserver, WithRefreshEvent, WithWallNavigation {

    /**
     * The binding delegate reads the fragment's view, so binding is only usable while that view
     * exists: from onViewCreated until the view is destroyed.
     */
    val binding by viewBinding(WallFragmentV2Binding::bind)

    /**
     * Inflated in onCreateView. An overriding layout must still contain every view
     * WallFragmentV2Binding refers to here: toolbar, fab, recyclerView, swipeRefresh and
     * coordinator.
     */
    @get:LayoutRes
    open val layoutResId: Int
        get() = R.layout.S1

    @Inject
    lateinit var filtersDataSource: FiltersDataSource

    @Inject
    lateinit var accountRepository: AccountRepository

    @Inject
    lateinit var hashtagRepository: HashtagsRepository

    @Inject
    lateinit var deepLinkExecutor: DeepLinkExecutor

    @Inject
    lateinit var postsV2Cache: PostsV2Cache

    @Inject
    lateinit var wallVmFactory: WallVmFactory

    @Inject
    lateinit var postOnWallNavigation: PostOnWallNavigation

    @Inject
    lateinit var analyticsClient: AnalyticsClient

    @Inject
    lateinit var buttonNavigation: ButtonNavigation

    @Inject
    lateinit var navigationHandler: NavigationHandler

    /**
     * Created with the fragment. It is launched both for subscription dialogs and for comments on
     * paywalled posts.
     */
    private val paywallNavigation = forFragment()

    /**
     * Resolved through ViewModelProvider on first access, so later accesses get the instance held
     * by this fragment's store. The factory lambda runs only when no instance exists yet, and it
     * reads arguments and wallType at that moment.
     */
    val vm by lazy {
        ViewModelProvider(this, BaseViewModelFactory {
            wallVmFactory.buildWallVm(arguments, wallType)
        })[WallFragmentV2VM::class.java]
    }

    /**
     * Main-looper handler that the scroll listener posts homeRefreshAction to. onDestroyView
     * removes any pending post of that runnable.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())
    /**
     * Created in setupRecyclerView; asks the posts sub view model for the next page. It is posted
     * to the handler rather than run inside the scroll callback.
     */
    private var homeRefreshAction: Runnable? = null

    /**
     * Set in onViewCreated; shows messages from the view model's pipe over the coordinator layout.
     */
    private var messageObserver: MessagePipeHandlerObserver? = null
    /**
     * Holds the member-filter and hashtag follow or unfollow subscriptions. onDestroyView calls
     * clear rather than dispose, so the same composite can take new subscriptions when the view is
     * recreated.
     */
    val trash = CompositeDisposable()

    /**
     * Adapter of the recycler view. It is nulled in onDestroyView, which turns updateList and the
     * visible-range callback into no-ops.
     */
    private var endlessList: WallEndlessList? = null
    /**
     * Kept so onDestroyView can remove exactly this listener from the recycler view.
     */
    private var scrollListener: RecyclerViewScrollListener? = null
    /**
     * Created with the fragment. openNewPost launches it so the user can pick a group when a new
     * post targets the one-feed.
     */
    private val selectGroupNavigation = attachSelectGroupNavigation()
    /**
     * Lazy because it needs vm and injected fields that are not ready at construction. onResume
     * reads and resets its currentItemId, and onDestroyView clears its view-scoped subscriptions.
     */
    override val wallFeedNavigation by lazy {
        WallFeedNavigation(
            this,
            vm.feedController,
            vm.messagePipe,
            deepLinkExecutor,
            accountRepository,
            buttonNavigation
        )
    }
    /**
     * Source of bottom-navigation refresh events. onViewCreated turns each one into scrollToTop.
     */
    private val bottomNavigationEvents = attachToFragment()

    /**
     * A missing bundle or missing WALL_TYPE gives FEED. A string that is not a WallType constant
     * name makes valueOf throw IllegalArgumentException. The companion builders write only
     * ACCOUNT, FEED or FRIEND.
     */
    open val wallType: WallType
        get() = arguments?.getString("WALL_TYPE")?.let { WallType.valueOf(it) } ?: WallType.FEED

    /**
     * Acts only while attached to an activity. It asks the navigation handler for its default
     * destination, then sends the InviteLinkMoreMenuItemOpen analytics event.
     */
    private fun openInviteMenu() {
        activity?.let {
            navigationHandler.openDefaultDestination()
            analyticsClient.send(InviteLinkMoreMenuItemOpen())
        }
    }

    /**
     * Receives the clicked group's key from the groups card.
     */
    private fun openImmersiveWall(groupKey: String) {
        navigationHandler.openWallImmersive(groupKey)
    }

    /**
     * Ignored when detached or when the view model emits a null key. Otherwise opens the members
     * screen with the requests list already opened.
     */
    private fun openMembershipRequest(groupKey: String?) {
        val activity = activity
        if (activity != null && groupKey != null) {
            navigationHandler.openMembers(groupKey = groupKey, preOpenRequests = true)
        }
    }

    /**
     * GROUP_NEW applies the group filter and APP_NEW the new-to-community filter. In both cases
     * restartStartup runs only after the filter call succeeds; on failure the error goes to Sentry
     * and nothing navigates. A GROUP_NEW request without an id does nothing, and any other members
     * type restarts at once.
     */
    private fun openNewMembers(openMembersData: OpenMembersData) {
        activity ?: return

        when (openMembersData.type) {
            MembersFragment.MembersType.GROUP_NEW -> {
                openMembersData.id?.let { groupId ->
                    val disposable = filtersDataSource.selectGroup(groupId).subscribe({
                        navigationHandler.restartStartup()
                    }, {
                        Sentry.captureException(it)
                    })

                    // Kept in trash so the filter call is dropped if the view is destroyed before
                    // it finishes.
                    trash.add(disposable)
                }
            }

            MembersFragment.MembersType.APP_NEW -> {
                val disposable = filtersDataSource.setNewToCommunity().subscribe({
                    navigationHandler.restartStartup()
                }, { throwable ->
                    Sentry.captureException(throwable)
                })
                trash.add(disposable)
            }

            else -> navigationHandler.restartStartup()
        }
    }

    /**
     * Email confirmation is checked before the null check, so even a null NewPostData can start
     * the confirmation flow. For a one-feed post the group picker supplies the key, and the
     * rebuilt NewPostData keeps isOneFeed true.
     */
    private fun openNewPost(newPostData: NewPostData?) {
        if (!requireContext().ensureEmailConfirmed(parentFragmentManager)) {
            return
        }
        newPostData ?: return
        if (newPostData.isOneFeed) {
            selectGroupNavigation.launch(onGroup = {
                navigateToCreatePost(NewPostData(it.key, true))
            })
        } else {
            navigateToCreatePost(newPostData)
        }
    }

    private fun openSearch() {
        DeepLinkHandler.create(requireActivity(), findNavController()).openSearch("", false)
    }

    /**
     * Runs on every emission of the action bar settings. maybeAddMenuItem adds each item only
     * once, so later calls only toggle visibility. Order 10 places the info item before search at
     * order 20.
     */
    open fun setActionBarSettings(actionBarSettings: ActionBarSettings) {
        actionBarSettings.applyToToolbar(binding.toolbar)

        maybeAddMenuItem(
            R.id.V9,
            R.string.W4,
            R.drawable.M,
            order = 20
        ) {
            DeepLinkHandler.create(requireActivity(), findNavController()).openSearch("", false)
        }.isVisible = actionBarSettings.searchIconMode

        maybeAddMenuItem(
            R.id.r5,
            R.string.g3,
            R.drawable.A,
            order = 10
        ) {
            vm.showGroupInfo()
        }.isVisible = actionBarSettings.showInfoIcon

        updateFollowMenu(button = actionBarSettings.followUnfollowButton)
    }

    /**
     * A successful paywall result runs the event's navigate callback; every other result is
     * ignored. A confirm-email event starts the fragment's email-confirmation flow instead.
     */
    private fun handleSubscriptionEvent(events: SubscriptionVMEvents) {
        when (events) {
            is SubscriptionVMEvents.SubscriptionDialog -> {
                paywallNavigation.launch(
                    args = PaywallNavigation.Args(
                        sourceType = PaywallNavigation.SourceType.ACTIVITY_FEED,
                        sourceId = PaywallNavigation.SourceId.GROUP,
                        subscriptions = events.requiredSubscriptions,
                    ),
                ) { result ->
                    when (result) {
                        is PaywallNavigation.Result.Success -> events.navigate()
                        else -> Unit
                    }
                }
            }

            is SubscriptionVMEvents.ConfirmEmailDialog -> {
                ensureFragmentEmailConfirmed()
            }
        }
    }

    /**
     * Both items are added once and are hidden at the start of every call. With a null or blank
     * label they stay hidden and no new listeners are set. Otherwise the listeners are set again
     * so they capture the current label and items, and button.mode decides which single item
     * shows. For example, mode FOLLOW with the label "kotlin" shows only the follow item.
     */
    private fun updateFollowMenu(button: FollowUnfollowButton) {
        val follow = maybeAddMenuItem(
            R.id.h7,
            R.string.t1,
            order = 1,
            showAsAction = MenuItem.SHOW_AS_ACTION_ALWAYS or MenuItem.SHOW_AS_ACTION_WITH_TEXT
        )
        follow.isVisible = false
        val unfollow = maybeAddMenuItem(
            R.id.p7,
            R.string.u1,
            order = 1,
            showAsAction = MenuItem.SHOW_AS_ACTION_ALWAYS or MenuItem.SHOW_AS_ACTION_WITH_TEXT
        )
        unfollow.isVisible = false
        val tag = button.label
        if (tag.isNullOrBlank()) {
            follow.isVisible = false
            unfollow.isVisible = false
            return
        }
        // Local functions, so they can be passed as method references. Returning true marks the
        // click as handled.
        fun onFollowClicked(followItem: MenuItem): Boolean {
            followTag(tag, unfollow, follow)
            return true
        }

        fun onUnfollowClicked(unfollowItem: MenuItem): Boolean {
            unfollowTag(tag, button, follow, unfollow)
            return true
        }

        follow.setOnMenuItemClickListener(::onFollowClicked)
        unfollow.setOnMenuItemClickListener(::onUnfollowClicked)
        when (button.mode) {
            FollowUnfollowButton.Mode.FOLLOW -> {
                follow.isVisible = true
                unfollow.isVisible = false
            }

            FollowUnfollowButton.Mode.UNFOLLOW -> {
                follow.isVisible = false
                unfollow.isVisible = true
            }

            FollowUnfollowButton.Mode.NONE -> {
                follow.isVisible = false
                unfollow.isVisible = false
            }
        }
    }

    /**
     * Clears FLAG_LAYOUT_NO_LIMITS on the host window before inflating. onResume clears it again
     * each time the fragment returns to the foreground.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        return inflater.inflate(layoutResId, container, false)
    }

    /**
     * Drops everything tied to the view. That covers the adapter reference, trash, view-scoped
     * field subscriptions here and in wallFeedNavigation, the recycler and refresh listeners, and
     * any queued next-page runnable.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        endlessList = null
        trash.clear()
        clearSubscriptions(SubscriberScope.VIEW)
        wallFeedNavigation.clearSubscriptions(SubscriberScope.VIEW)

        binding.recyclerView.adapter = null
        binding.recyclerView.listener = null
        scrollListener?.let { binding.recyclerView.removeOnScrollListener(it) }
        binding.swipeRefresh.setOnRefreshListener(null)
        scrollListener = null
        homeRefreshAction?.let(handler::removeCallbacks)
    }

    /**
     * Does nothing once onDestroyView has nulled endlessList.
     */
    private fun updateList(list: List<WallItem>) {
        endlessList?.updateList(list, true)
    }

    /**
     * A response without a meta block counts as zero requests.
     */
    private fun groupMemebershipHandle(response: GroupMembershipRequestsResponse) {
        vm.groupRequestMembershipSubVm.showRequestMembership(response.meta?.totalCount ?: 0)
    }

    /**
     * Only LOADING shows the refresh spinner. Every state except NONE sets interceptTouchEvent to
     * true, and NONE sets it to false.
     */
    private fun loadingStateChange(loadingState: LoadingState) {
        val showProgressBar = loadingState == LoadingState.LOADING
        val allowRecyclerViewTap = loadingState != LoadingState.NONE

        binding.recyclerView.interceptTouchEvent = allowRecyclerViewTap
        binding.swipeRefresh.isRefreshing = showProgressBar
    }

    private fun showCreatePost(visible: Boolean) {
        binding.fab.setVisibility(if (visible) View.VISIBLE else View.GONE)
    }

    /**
     * If the id is already in the toolbar menu, the existing item is returned and the icon, order,
     * showAsAction and callback arguments are ignored. Callers must set visibility or listeners on
     * the returned item themselves. A callback given here always reports the click as consumed.
     */
    @SuppressLint("WrongConstant")
    fun maybeAddMenuItem(
        id: Int,
        titleRes: Int,
        iconRes: Int? = null,
        order: Int = 0,
        showAsAction: Int = MenuItem.SHOW_AS_ACTION_ALWAYS,
        callback: ((MenuItem) -> Unit)? = null
    ): MenuItem {
        val menu = binding.toolbar.menu

        return menu.findItem(id) ?: run {
            menu.add(Menu.NONE, id, order, titleRes).apply {
                iconRes?.let(::setIcon)
                setShowAsAction(showAsAction)
                callback?.let {
                    setOnMenuItemClickListener {
                        callback(it)
                        true
                    }
                }
            }
        }
    }

    /**
     * Called from onViewCreated with the view model's pipe, which each subscribeFieldRef and
     * subscribeDelayed call receives as well. LiveData observers here are bound to the view
     * lifecycle, and the VIEW-scoped subscriptions are cleared in onDestroyView.
     */
    private fun setupViewModelObservers(pipe: MessagePipe) {
        observeField(vm.digestEmailCardSubVM.dialogEvent, {
            // The digest dialog is shown only when consume returns a non-null value.
            it.consume()?.let {
                showDigestEmailDialog()
            }
        })
        observeField(vm.wallItemsLiveData, nonNullObserver(::updateList))
        observeField(vm.postsSubVM.loadingState, nonNullObserver(::loadingStateChange))
        observeField(vm.canPostLiveData, booleanObserver(::showCreatePost))
        observeField(vm.actionbarSubVM.settingsLiveData, { it?.let(::setActionBarSettings) })
        observeField(vm.membershipRequests, nonNullObserver(::groupMemebershipHandle))

        // Attaches the feed navigation to this view, alongside the edit and paywall subscriptions
        // below that use the same feedController.
        wallFeedNavigation.onViewCreated(this)

        // Opens the editor for the edited post. revealY is the anchor's y minus a dimension; for
        // example, anchor y 900 with a 56 px dimension gives 844. A null post group becomes an
        // empty key, and the wall refreshes once the editor reports a change.
        subscribeFieldRef(SubscriberScope.VIEW, vm.feedController.postEditEvents, {
            it.postId.let { id ->
                postOnWallNavigation.navigate(
                    fragment = this,
                    data = PostOnWallViewModel.Args(
                        groupKey = it.postGroup ?: "",
                        actionType = PostOnWallViewModel.ActionType.EDIT,
                        postId = id,
                        postText = it.postContent,
                        oneFeed = false,
                        revealX = it.anchor[0],
                        revealY = it.anchor[1] - resources.getDimension(R.dimen.p).toInt(),
                        mentions = it.mentions.map { mention -> mention.userId },
                        scheduledAt = it.scheduledAt
                    )
                ) {
                    vm.refreshWall()
                }
            }
        }, pipe = pipe)

        // Bound to viewLifecycleOwner, so new-post requests from the fab reach openNewPost only
        // while the view exists.
        vm.newPostData.observe(
            viewLifecycleOwner,
            Observer<NewPostData>(::openNewPost)
        )
        subscribeFieldRef(
            SubscriberScope.VIEW, vm.groupsCardSubVM.groupClicks,
            ::openImmersiveWall, pipe = pipe
        )
        subscribeFieldRef(
            SubscriberScope.VIEW, vm.groupsCardSubVM.searchClicks,
            { openSearch() }, pipe = pipe
        )
        // The pair carries the group and a flag. A false flag pops the back stack before group
        // info opens.
        subscribeFieldRef(
            SubscriberScope.VIEW,
            vm.groupInfoSubject,
            { handleOpenGroup(it.first, it.second) },
            pipe = pipe
        )
        subscribeFieldRef(SubscriberScope.VIEW, vm.groupKeySubject, ::openMembershipRequest, pipe = pipe)
        subscribeFieldRef(
            SubscriberScope.VIEW,
            vm.inviteCardSubVM.inviteClicks,
            { openInviteMenu() },
            pipe = pipe
        )

        subscribeFieldRef(SubscriberScope.VIEW, vm.membersCardSubVM.openMembersRequests, ::openNewMembers, pipe = pipe)

        // The click only asks the view model for the group key. The key comes back through
        // groupKeySubject into openMembershipRequest above.
        subscribeFieldRef(SubscriberScope.VIEW, vm.groupRequestMembershipSubVm.requestClicks, {
            vm.requestGroupKey()
        }, pipe = pipe)

        subscribeFieldRef(
            SubscriberScope.VIEW, vm.feedController.paywallComments,
            ::openPaywallWithComments, pipe = pipe
        )

        // Both the groups card view-all click and the scheduled events below open the scheduled
        // wall.
        subscribeFieldRef(
            SubscriberScope.VIEW,
            vm.groupsCardSubVM.viewAllClicks,
            {
                navigationHandler.openScheduledWall()
            },
            pipe = pipe
        )
        subscribeFieldRef(
            SubscriberScope.VIEW,
            vm.scheduledEvents,
            {
                navigationHandler.openScheduledWall()
            },
            pipe = pipe
        )

        vm.getSubscriptionLiveData().observe(
            viewLifecycleOwner,
            Observer<SubscriptionVMEvents>(::handleSubscriptionEvent)
        )
        // Scroll-to-position requests from the view model go through subscribeDelayed with 500L.
        subscribeDelayed(SubscriberScope.VIEW, vm.scrollToTopSubject, ::scrollToPosition, 500L, pipe = pipe)
    }

    /**
     * On a successful paywall result the wall refreshes and the comments of that post open. Any
     * other result leaves the screen unchanged.
     */
    private fun openPaywallWithComments(post: WallPost) {
        paywallNavigation.launch(
            args = PaywallNavigation.Args(
                sourceType = PaywallNavigation.SourceType.ACTIVITY_FEED,
                sourceId = PaywallNavigation.SourceId.GROUP,
                subscriptions = post.requiredPlans,
            ),
        ) { result ->
            when (result) {
                is PaywallNavigation.Result.Success -> {
                    vm.refreshWall()
                    navigationHandler.openPostComments(post.id.toLong(), false)
                }

                else -> Unit
            }
        }
    }

    private fun scrollToPosition(position: Int) {
        binding.recyclerView.scrollToPosition(position)
    }

    /**
     * Jumps to the first item without animation, then refreshes. It is used by bottom-navigation
     * refresh events and by onPostChange for RECENT sorting.
     */
    open fun scrollToTop() {
        binding.recyclerView.layoutManager?.scrollToPosition(0)
        vm.refreshWall()
    }

    /**
     * The fab centre, read before the key check, becomes the reveal origin. A null group key
     * cancels navigation.
     */
    private fun navigateToCreatePost(newPostData: NewPostData) {

        val (xPos, yPos) = getFloatingButtonCenter()

        val id = newPostData.groupKey ?: return
        postOnWallNavigation.navigate(
            fragment = this,
            data = PostOnWallViewModel.Args(
                groupKey = id,
                oneFeed = newPostData.isOneFeed,
                revealX = xPos,
                revealY = yPos
            ),
            onChanged = ::onPostChange,
        )
    }

    /**
     * Adds half the fab's size to its x and y, then rounds. width / 2 is integer division: for
     * example, x 900.4 and width 141 give 900.4 + 70 = 970.4, which rounds to 970.
     */
    fun getFloatingButtonCenter(): Pair<Int, Int> {
        val fab = binding.fab
        val xPos = (fab.x + fab.width / 2).roundToInt()
        val yPos = (fab.y + fab.height / 2).roundToInt()
        return xPos to yPos
    }

    /**
     * HOTTEST refreshes the wall in place. RECENT goes through scrollToTop, which jumps to the
     * first item and refreshes. Other sort types leave the list untouched.
     */
    open fun onPostChange(groupKey: String?) {
        when (vm.sortType) {
            SortType.HOTTEST ->
                vm.refreshWall()

            SortType.RECENT ->
                scrollToTop()

            else -> Unit
        }
    }
    private fun resetFeed() = vm.refreshWall()

    /**
     * When open is false, the current destination is popped before group info opens. Group info
     * opens only while attached to an activity.
     */
    private fun handleOpenGroup(group: Group, open: Boolean) {
        if (!open) {
            findNavController().popBackStack()
        }
        if (activity != null) {
            navigationHandler.openGroupInfo(group = group)
        }
    }


    /**
     * The adapter is added as an observer of the view lifecycle, stored in endlessList and set on
     * the recycler view. The scroll listener then posts homeRefreshAction to the main handler on
     * load-more and forwards the visible range to the adapter.
     */
    private fun setupRecyclerView(view: View) {
        val list = WallEndlessList(analyticsClient)
        viewLifecycleOwner.lifecycle.addObserver(list)
        endlessList = list
        binding.recyclerView.layoutManager = LinearLayoutManager(view.context).also { layoutManager ->
            binding.recyclerView.adapter = endlessList
            homeRefreshAction = Runnable { vm.postsSubVM.loadNextPage() }
            scrollListener = object : RecyclerViewScrollListener(layoutManager) {
                override fun onLoadMore() {
                    homeRefreshAction?.let(handler::post)
                }

                override fun onNearEnd(currentItemsShown: Int) {
                }

                override fun onVisibleItemsChanged(
                    firstVisibleItemPosition: Int,
                    lastVisibleItemPosition: Int
                ) {
                    endlessList?.setVisibleRange(
                        firstVisibleItemPosition,
                        lastVisibleItemPosition
                    )
                }
            }
            // The listener was assigned just above, so it is non-null here.
            binding.recyclerView.addOnScrollListener(scrollListener!!)
        }
        binding.recyclerView.listener = getRecyclerViewListener()
    }

    /**
     * Only positions inside the adapter's wraps are logged. With 12 wraps, positions 0 to 11 send
     * a PostFeedView, while -1 or 12 are ignored. The view model supplies the id, feed type and
     * group key.
     */
    fun getRecyclerViewListener(): DiscipleRecyclerViewListener {
        return object : DiscipleRecyclerViewListener {
            override fun onDataChanged() {
            }

            override fun onPositionSelected(position: Int) {
                val size = endlessList?.wraps?.size ?: 0
                if (position >= 0 && position < size) {
                    vm.logItemEvent(position) { id, feedType, groupKey ->
                        analyticsClient.send(
                            PostFeedView(
                                postId = id.toString(),
                                feedType = feedType,
                                feedKey = FeedKey.Group(
                                    key = groupKey.toString(),
                                ),
                            ),
                        )
                    }
                }
            }
        }
    }

    /**
     * Setup runs in this sequence: the recycler view, the pipe handed to the adapter, the message
     * handler, the view-model observers, then reloadWall, and finally the refresh, fab and toolbar
     * wiring.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupRecyclerView(view)

        val pipe = vm.messagePipe
        // Has to follow setupRecyclerView; before that, endlessList is still null and the pipe
        // assignment would be skipped.
        endlessList?.messagePipe = pipe
        //Message handler setup
        messageObserver = attachMessagePipeHandler(
            binding.coordinator,
            activity?.findViewById<View>(
                android.R.id.content
            )
        )
        // Observed with the fragment itself as owner, not with viewLifecycleOwner.
        messageObserver?.observe(this, pipe)

        setupViewModelObservers(pipe)
        vm.reloadWall()

        with (binding) {
            swipeRefresh.setOnRefreshListener { vm.refreshWall() }
            fab.setImageDrawable(
                ContextCompat.getDrawable(
                    requireActivity(),
                    R.drawable.c0
                )
            )
            fab.setOnClickListener { vm.emitNewPostData() }
        }

        // Each bottom-navigation refresh event scrolls to the top and refreshes the wall.
        bottomNavigationEvents.refreshEvents().observeSingleEvent(viewLifecycleOwner) {
            Timber.d("Consumed home refresh on feed event=$it")
            scrollToTop()
        }

        // With a centred fab the toolbar scrolls away and reappears on any upward scroll.
        // Otherwise it stays fixed.
        val toolbarParams = binding.toolbar.layoutParams as AppBarLayout.LayoutParams
        toolbarParams.scrollFlags = when (vm.isCenteredFab) {
            true -> AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS
            false -> AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL
        }
        binding.toolbar.layoutParams = toolbarParams
    }

    override fun onPause() {
        super.onPause()
        // Runs on every pause, whenever the fragment leaves the foreground.
        unsubscribeFields()
    }

    /**
     * Clears the window flag before super.onResume and rechecks the digest email card. It then
     * syncs the post last opened from the feed: a cached copy replaces it in the list, a missing
     * copy removes it, and currentItemId is reset so the sync runs once per return.
     */
    override fun onResume() {
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        super.onResume()
        vm.digestEmailCardSubVM.checkDigestEmail()
        val id = wallFeedNavigation.currentItemId
        id?.let {
            postsV2Cache.get(wallFeedNavigation.currentItemId)?.let { wallPost ->
                vm.postsSubVM.updatePost(id, wallPost)
            } ?: run {
                vm.postsSubVM.removePost(id)
            }
            wallFeedNavigation.currentItemId = null
        }
        wallFeedNavigation.currentItemId?.let { id ->
            postsV2Cache.get(wallFeedNavigation.currentItemId)?.let {
                vm.postsSubVM.updatePost(id, it)
            }
        }
    }

    /**
     * The positive action turns digest emails on with canAsk true and posts a confirmation
     * message. The negative action only sets canAsk true. The dismiss action receives the dialog
     * and turns off back-button and outside-touch cancelling on it.
     */
    fun showDigestEmailDialog() {
        createFragmentThemedDialog {
            setTitle(getString(
                R.string.q0))
            setMessage(getString(R.string.r0))
            setPositiveLabel(getString(R.string.E3))
            setNegativeLabel(getString(R.string.w3))
            setPositiveAction {
                vm.digestEmailCardSubVM.updateDigestEmailStatus(
                    digestOn = true,
                    canAsk = true
                )
                vm.messagePipe.postMessage(
                    requireActivity().getString(R.string.s0)
                )
            }
            setNegativeAction {
                vm.digestEmailCardSubVM.updateDigestEmailStatus(
                    canAsk = true
                )
            }
            setDismissAction {
                it.setCancelable(false)
                it.setCanceledOnTouchOutside(false)
            }
        }.show()
    }

    /**
     * Shows a confirmation first; only the positive button disables the unfollow item and calls
     * the repository. On completion the follow item becomes visible and enabled. On error the
     * unfollow item is re-enabled and a message goes through the pipe. updateFollowMenu passes
     * button.label as label, so the dialog text and the request use the same tag.
     */
    fun unfollowTag(
        label: String,
        button: FollowUnfollowButton,
        followItem: MenuItem,
        unFollowItem: MenuItem
    ) {
        requireView().context.let {
            val message = it.getString(R.string.v1, button.label)
            DialogHelper.showInfoDialog(
                it,
                message = message,
                positiveLabel = it.getString(R.string.u1),
                positiveListener = { _, _ ->
                    unFollowItem.isEnabled = false
                    val followHashTagDisposable = hashtagRepository
                        .unfollowHashTag(
                            text = label
                        )
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeBy(
                            onError = {
                                unFollowItem.isEnabled = true
                                val errorMessage = getString(R.string.t3)
                                vm.messagePipe.postError(errorMessage)
                            },
                            onComplete = {
                                unFollowItem.isVisible = false
                                followItem.isVisible = true
                                followItem.isEnabled = true
                            }
                        )
                    followHashTagDisposable.addTo(trash)
                }
            )
        }
    }

    /**
     * Disables the follow item while the request runs. Results are observed on the main thread
     * before they touch the menu items. On success the two items swap; on error the follow item is
     * re-enabled and an error goes through the pipe.
     */
    fun followTag(label: String, unfollowItem: MenuItem, followItem: MenuItem) {
        followItem.isEnabled = false
        val followHashTagDisposable = hashtagRepository
            .followHashTag(
                text = label
            )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    followItem.isEnabled = true
                    val errorMessage = getString(R.string.t3)
                    vm.messagePipe.postError(errorMessage)
                },
                onComplete = {
                    unfollowItem.isVisible = true
                    unfollowItem.isEnabled = true
                    followItem.isVisible = false
                }
            )
        followHashTagDisposable.addTo(trash)
    }

    @AndroidEntryPoint
    class EntryPoint : Hilt_WallFragmentV2_EntryPoint()

    /**
     * Backs the FieldObserver helpers with one CompositeDisposable per SubscriberScope.
     */
    override val disposables: MutableMap<SubscriberScope, CompositeDisposable> = mutableMapOf()
    /**
     * viewLifecycleOwner throws IllegalStateException when no view exists, so this may only be
     * called while the view is alive.
     */
    override fun getLifecycleOwner(): LifecycleOwner = viewLifecycleOwner

    companion object {

        /**
         * The WALL_TYPE values must match WallType constant names, because wallType parses them
         * with valueOf.
         */
        fun newAccountArgs(badgeKey: String? = null): Bundle {
            val args = Bundle()
            args.putString("WALL_TYPE", "ACCOUNT")
            args.putString("BADGE_KEY", badgeKey)
            return args
        }

        /**
         * A null group key is still written under ARG_GROUP_KEY, as a null string entry.
         */
        fun newFeedArgs(groupKey: String?): Bundle {
            val args = Bundle()
            args.putString("ARG_GROUP_KEY", groupKey)
            args.putString("WALL_TYPE", "FEED")
            return args
        }

        /**
         * Same FEED type as newFeedArgs, but the whole group is stored as a parcelable under
         * ARG_GROUP instead of a key.
         */
        fun newGroupArgs(group: Group): Bundle {
            val args = Bundle()
            args.putParcelable("ARG_GROUP", group)
            args.putString("WALL_TYPE", "FEED")
            return args
        }

        /**
         * Stores the user id, the friendship-request flag and the badge key next to WALL_TYPE
         * FRIEND.
         */
        fun newFriendArgs(
            userId: String,
            requestFriendshipOnStart: Boolean,
            accountBadgeKey: String?,
        ): Bundle {
            val args = Bundle()
            args.putString("WALL_TYPE", "FRIEND")
            args.putString("USER_ID", userId)
            args.putBoolean("REQUEST_FRIENDSHIP_ON_START", requestFriendshipOnStart)
            args.putString("BADGE_KEY", accountBadgeKey)
            return args
        }
    }
}
