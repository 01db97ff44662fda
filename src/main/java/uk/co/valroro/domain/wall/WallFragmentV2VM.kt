/*
 * Backs a group wall screen by merging several card feeds into one list of wall items and loading
 * that wall's content. The wall type picks the content: a post search, scheduled posts, or a
 * group's posts. The group is taken from the constructor, built locally for a hashtag key, or
 * fetched from the groups repository. Once known, setGroup hands the group to the posts, invite,
 * action bar, digest and members sub-viewmodels. Every Rx subscription made here is added to
 * requestTrash.trash, which onCleared empties together with the sub-viewmodels' own disposables.
 */
package uk.co.valroro.domain.wall

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.EntryPoint
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.PublishSubject
import uk.co.valroro.disciple.core.kernel.eventbus.DiscipleEventBus
import uk.co.valroro.disciple.core.kernel.eventbus.InAppEvent
import uk.co.valroro.disciple.core.kernel.logger.captureException
import uk.co.valroro.disciple.core.kernel.messages.MessagePipe
import uk.co.valroro.disciple.core.kernel.model.entity.Group
import uk.co.valroro.disciple.core.kernel.model.value.BasicError
import uk.co.valroro.disciple.core.kernel.model.value.MembershipType
import uk.co.valroro.disciple.core.kernel.model.value.UserMembership
import uk.co.valroro.disciple.core.kernel.model.value.UserRole
import uk.co.valroro.disciple.core.kernel.trash.RequestTrash
import uk.co.valroro.disciple.core.repository.account.AccountRepository
import uk.co.valroro.disciple.core.repository.groups.GroupsRepository
import uk.co.valroro.disciple.core.repository.groups.model.entity.GroupMembershipRequestsResponse
import uk.co.valroro.disciple.core.repository.posts.model.value.SortType
import uk.co.valroro.disciple.core.repository.subscription.SubscriptionRepository
import uk.co.valroro.domain.RxBus
import uk.co.valroro.domain.RxEvent
import uk.co.valroro.domain.wall.adapter.WallItem
import uk.co.valroro.domain.wall.adapter.appendFeedAtPosition
import uk.co.valroro.domain.wall.model.NewPostData
import uk.co.valroro.feature.feed.analytics.FeedType
import uk.co.valroro.kernel.subscription.SubscriptionVM
import uk.co.valroro.lib.androidx.lifecycle.SingleLiveData
import uk.co.valroro.widgets.wall.FeedController
import uk.co.valroro.widgets.wall.filter.HottestLatestController
import uk.co.valroro.widgets.wall.filter.HottestLatestFilter
import uk.co.valroro.widgets.wall.filter.HottestLatestWidgetVM

/**
 * groupKey is fixed for the life of the viewmodel, while group starts as whatever the caller
 * passed and is replaced by setGroup.
 */
open class WallFragmentV2VM(
    private val application: Application,
    private val wallType: WallType,
    open val feedController: FeedController,
    open val postsSubVM: PostsSubVM,
    open val membersCardSubVM: MembersCardSubVM,
    open val digestEmailCardSubVM: DigestEmailSubVM,
    open val groupsCardSubVM: GroupsCardSubVM,
    open val actionbarSubVM: ActionbarSubVM,
    open val inviteCardSubVM: InviteCardSubVM,
    open val groupHeaderSubVm: GroupHeaderSubVM,
    open val groupRequestMembershipSubVm: GroupRequestMembershipSubVM,
    open val messagePipe: MessagePipe,
    private val requestTrash: RequestTrash,
    private val groupKey: String,
    private val onefeedEnabled: Boolean,
    private var group: Group?
) : ViewModel() {

    /**
     * Hilt singletons looked up from the application on first use; the NONE mode does no locking
     * around that first lookup.
     */
    private val dependencies by lazy(LazyThreadSafetyMode.NONE) {
        EntryPoints.get(application, Dependencies::class.java)
    }

    /**
     * Starts at HOTTEST and changes only through the filter widget or when setGroup finds the
     * hottest filter disabled.
     */
    var sortType = SortType.HOTTEST
        private set
    val canPostLiveData = MutableLiveData<Boolean>()
    val membershipRequests = MutableLiveData<GroupMembershipRequestsResponse>()
    val errorLiveData = MutableLiveData<BasicError>()
    val scrollToTopSubject: PublishSubject<Int> = PublishSubject.create()
    val scheduledEvents: PublishSubject<Unit> = PublishSubject.create()
    /**
     * Written privately and exposed read-only through newPostData.
     */
    private val newPostLiveData = SingleLiveData<NewPostData>()
    val newPostData: LiveData<NewPostData> = newPostLiveData
    val groupInfoSubject: PublishSubject<Pair<Group, Boolean>> = PublishSubject.create()
    val groupKeySubject: PublishSubject<String> = PublishSubject.create()
    /**
     * Stays null until updateHottestLatestWidget builds the filter header, and is reset to null
     * for a group without a key.
     */
    private val headerItemLiveData: MutableLiveData<WallItem?> = MutableLiveData()

    /**
     * The posts feed is the base and each card feed is spliced in at a fixed index. Several feeds
     * share index 0 or 2, so the order of these calls decides how they are arranged relative to
     * each other.
     */
    open val wallItemsLiveData: LiveData<List<WallItem>> = postsSubVM.items
        .appendFeedAtPosition(inviteCardSubVM.wallItems, position = 5)
        .appendFeedAtPosition(membersCardSubVM.groupMembersItems, position = 2)
        .appendFeedAtPosition(membersCardSubVM.appMembersItems, position = 2)
        .appendFeedAtPosition(digestEmailCardSubVM.wallItems, position = 1)
        .appendFeedAtPosition(groupsCardSubVM.items, position = 0)
        .appendFeedAtPosition(headerItemLiveData, position = 0)
        .appendFeedAtPosition(groupRequestMembershipSubVm.requestItems, position = 0)
        .appendFeedAtPosition(groupHeaderSubVm.headerItems, position = 0)

    /**
     * Passed to each HottestLatestWidgetVM so the widget can signal schedule requests and filter
     * changes back to this viewmodel.
     */
    private val filterController = object : HottestLatestController {
        override fun onScheduleRequested() { scheduledEvents.onNext(Unit) }

        override fun onFilterChanged(filter: HottestLatestFilter) {
            // HOTTEST keeps the same sort type, and LATEST maps to RECENT.
            sortType = when (filter) {
                HottestLatestFilter.HOTTEST -> SortType.HOTTEST
                HottestLatestFilter.LATEST -> SortType.RECENT
            }
            scrollToTopSubject.onNext(0)
            // Posts reload only once a group is known, so on search or scheduled walls without a
            // group the sort changes but nothing is fetched.
            group?.let {
                postsSubVM.loadGroupPosts(sortType, 10, it)
            }
        }
    }

    init {
        // Posting stays disabled until setGroup finds a member who is allowed to post.
        canPostLiveData.value = false
    }

    /**
     * Only a hashtag group yields HASHTAG; both a missing group and an ordinary group report
     * GROUP.
     */
    fun getFeedType(): FeedType = when {
        group == null -> FeedType.GROUP
        group?.isHashtagGroup == true -> FeedType.HASHTAG
        else -> FeedType.GROUP
    }

    fun getCurrentItems(): List<WallItem> = wallItemsLiveData.value ?: emptyList()

    fun getSubscriptionLiveData() = dependencies.subscriptionVM.liveEvents

    /**
     * Returns an empty key while no group is set, which makes logItemEvent skip logging.
     */
    private fun getGroupKey(): String {
        return group?.key ?: ""
    }

    fun isOnefeed(): Boolean = group?.onefeed ?: false

    /**
     * The post button sits centred on onefeed walls, where posting first asks for a group.
     */
    val isCenteredFab: Boolean
        get() = isOnefeed() || onefeedEnabled

    /**
     * The field is assigned first because loadMembershipRequests reads it rather than taking a
     * parameter.
     */
    private fun setGroup(newGroup: Group) {
        group = newGroup

        loadMembershipRequests()

        val currentUser = dependencies.accountRepository.latestUserInstance()

        // Non-members and pending requesters get the group info prompt with false, and the method
        // returns early. Posts, cards and the filter widget are not loaded, and canPostLiveData
        // keeps its previous value.
        if (newGroup.membershipStatus == UserMembership.NOT_MEMBER ||
            newGroup.membershipStatus == UserMembership.REQUESTED
        ) {
            groupInfoSubject.onNext(Pair(newGroup, false))
            return
        }

        // Posting needs the user's permission on this group and a constructor groupKey that is not
        // a hashtag key. The check uses groupKey, not newGroup.key.
        canPostLiveData.value = when {
            currentUser?.canPostOnWall(newGroup) == true -> !Group.isHashTagGroup(
                groupKey
            )
            else -> false
        }

        // The widget is built before the sort fallback below, and it is built only once per
        // viewmodel.
        updateHottestLatestWidget(newGroup)

        // Example: a group with hottestFilterEnabled false while sortType is HOTTEST loads its
        // posts as RECENT, and that sort persists for later reloads.
        if (!newGroup.hottestFilterEnabled && sortType == SortType.HOTTEST) {
            sortType = SortType.RECENT
        }

        postsSubVM.loadGroupPosts(sortType, 0, newGroup)
        inviteCardSubVM.postInviteCard(newGroup)

        actionbarSubVM.updateForGroup(newGroup)
        digestEmailCardSubVM.group = newGroup

        membersCardSubVM.setGroup(newGroup)

    }

    /**
     * Only the repository path in loadGroup calls this, so a group given to the constructor or
     * built for a hashtag gets no header from here.
     */
    private fun bindGroupHeader(group: Group) {
        groupHeaderSubVm.showGroupHeader(group)
    }

    /**
     * On search walls groupKey serves as the search query and title. Scheduled walls ignore the
     * group entirely.
     */
    fun loadWallContent() {
        when (wallType) {
            WallType.SEARCH_RESULT -> {
                postsSubVM.searchPosts(groupKey)
                actionbarSubVM.showSearchResultsTitle(groupKey)
            }
            WallType.SCHEDULED -> {
                postsSubVM.loadScheduledPosts()
                actionbarSubVM.showPlaceholderTitle()
            }
            else -> {
                // A group that is already set is reused without a fetch. Otherwise a hashtag key
                // gets a locally created group, and any other key is fetched.
                group?.let(::setGroup) ?: if (Group.isHashTagGroup(groupKey)) {
                    setGroup(
                        Group.createHashTagGroup(
                            groupKey
                        )
                    )
                } else {
                    loadGroup()
                }
            }
        }
    }

    /**
     * Creates the hottest/latest header at most once: an existing item is kept, and a group whose
     * key is null clears it.
     */
    fun updateHottestLatestWidget(group: Group) {
        if (group.key == null) {
            headerItemLiveData.value = null
            return
        }

        val oldItem = headerItemLiveData.value
        if (oldItem != null) return

        // Example: a key containing "#" whose hottestFilterEnabled is false gets no widget, while
        // a key without "#" gets one whatever the flag.
        val isHashtag = group.key?.contains("#") == true
        val filterEnabled = group.hottestFilterEnabled

        if (!isHashtag || filterEnabled) {
            val vm = HottestLatestWidgetVM(
                application = application,
                controller = filterController,
                disposables = requestTrash.trash
            )
            // The widget's scheduled-posts state is seeded from the group's hottest filter flag.
            vm.getScheduledPostsState().value = group.hottestFilterEnabled
            val item = WallItem.HottestLatest(vm)
            headerItemLiveData.value = item
        }
    }

    /**
     * Each call adds a new set of subscriptions to requestTrash.trash. Only onCleared releases
     * them.
     */
    fun subscribeAll() {
        postsSubVM.onViewCreated()
        observeDiscipleEventBus()
        observePostDeletedEvent()
        observePostRefreshEvent()
        observeSubscriptionStateChange()
    }

    /**
     * Subscriptions are set up before loading so that events raised during the load are received.
     */
    open fun reloadWall() {
        subscribeAll()
        loadWallContent()
    }

    /**
     * Positions past the end of the merged list are ignored, and nothing is logged while the group
     * key is empty.
     */
    fun logItemEvent(position: Int, block: (Any, FeedType, CharSequence) -> Unit) {
        if (position < getCurrentItems().size) {
            val item = getCurrentItems()[position]
            val key = getGroupKey()
            if (key.isNotEmpty()) {
                block.invoke(item.id, getFeedType(), key)
            }
        }
    }

    /**
     * A failed fetch is reported through messagePipe; the group is neither set nor given a header.
     */
    private fun loadGroup() {
        dependencies.groupsRepository.getGroup(groupKey)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { messagePipe.onError(BasicError(it)) },
                onSuccess = {
                    setGroup(it)
                    bindGroupHeader(it)
                }
            ).addTo(requestTrash.trash)
    }


    /**
     * Membership requests are fetched only for a private group where the user is admin, using the
     * constructor groupKey. Their errors go to errorLiveData, unlike loadGroup's errors.
     */
    private fun loadMembershipRequests() {
        val newGroup = group
        val isGroupPrivate = newGroup?.membershipType == MembershipType.PRIVATE
        val isAdmin = newGroup?.userRole == UserRole.ADMIN

        if (newGroup != null && isGroupPrivate && isAdmin) {
            dependencies.groupsRepository.getMembershipRequests(groupKey)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = { errorLiveData.value = BasicError(it) },
                    onSuccess = { membershipRequests.value = it }
                )
                .addTo(requestTrash.trash)
        }
    }

    /**
     * Releases each sub-viewmodel's disposables, then every subscription collected in the shared
     * trash.
     */
    override fun onCleared() {
        membersCardSubVM.dispose()
        postsSubVM.disposables.dispose()
        groupsCardSubVM.disposables.dispose()
        requestTrash.clearTrash()
        actionbarSubVM.clearDisposables()
    }

    /**
     * The onefeed flag is true if either the group is onefeed or the onefeed option was passed in.
     */
    fun emitNewPostData() {
        newPostLiveData.value = NewPostData(groupKey, isOnefeed() || onefeedEnabled)
    }

    fun observeDiscipleEventBus() {
        dependencies.eventBus.event
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { event -> handleEvent(event) },
                { throwable ->
                    captureException(
                        WallFragmentV2VM::class,
                        throwable,
                        "discipleEventBus.event"
                    )
                }
            ).addTo(requestTrash.trash)
    }

    /**
     * Member events reload only the pending membership requests. New or deleted posts refresh the
     * whole wall, and on onefeed walls this happens for a post in any group.
     */
    private fun handleEvent(event: InAppEvent) {
        if (event is InAppEvent.MemberEvent) {
            if (event.matchesGroup(getGroupKey())) {
                loadMembershipRequests()
            }
        } else if (event is InAppEvent.NewPost) {
            if (onefeedEnabled || isOnefeed() || event.matchesGroup(getGroupKey())) {
                refreshWall()
            }
        } else if (event is InAppEvent.DeletePost) {
            if (onefeedEnabled || isOnefeed() || event.matchesGroup(getGroupKey())) {
                refreshWall()
            }
        }
    }

    /**
     * No observeOn is applied here, so removePost runs on whatever thread postDeleted emits on.
     */
    fun observePostDeletedEvent() {
        feedController.postDeleted
            .subscribe(
                { postId -> postsSubVM.removePost(postId) },
                { throwable ->
                    captureException(
                        WallFragmentV2VM::class,
                        throwable,
                        "feedController.postDeleted"
                    )
                }
            )
            .addTo(requestTrash.trash)
    }

    /**
     * This subscription also has no observeOn, so refreshPost runs on the thread RxBus delivers
     * on.
     */
    fun observePostRefreshEvent() {
        RxBus.observeEvents(RxEvent.RefreshPost::class.java)
            .subscribe(
                { event -> postsSubVM.refreshPost(event.postId) },
                { throwable ->
                    captureException(
                        WallFragmentV2VM::class,
                        throwable,
                        "RxBus.listen(RxEvent.RefreshPost)"
                    )
                }
            )
            .addTo(requestTrash.trash)
    }

    /**
     * Visibility updates are moved to the main thread before reaching postsSubVM.
     */
    fun observeSubscriptionStateChange() {
        dependencies.subscriptionRepository.subscriptionState
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { isSubscribed -> postsSubVM.updatePostVisibility(isSubscribed) },
                { throwable ->
                    captureException(
                        WallFragmentV2VM::class,
                        throwable,
                        "subscriptionRepository.subscriptionState"
                    )
                }
            ).addTo(requestTrash.trash)
    }

    /**
     * Reuses the stored group through loadWallContent, so posts are reloaded with the current
     * sortType, and then refreshes the groups and digest cards.
     */
    open fun refreshWall() {
        loadWallContent()
        groupsCardSubVM.reloadGroups()
        digestEmailCardSubVM.checkDigestEmail()
    }

    /**
     * Hashtag walls never open group info. Otherwise a true flag is emitted only when the group
     * allows it, unlike the false that setGroup sends to non-members.
     */
    fun showGroupInfo() {
        if (Group.isHashTagGroup(groupKey)) return
        group?.takeIf(Group::canShowGroupInfo)?.let {
            groupInfoSubject.onNext(Pair(it, true))
        }
    }

    fun requestGroupKey() {
        groupKeySubject.onNext(groupKey)
    }

    /**
     * The singleton bindings that the lazy dependencies field fetches through EntryPoints.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface Dependencies {
        val eventBus: DiscipleEventBus
        val accountRepository: AccountRepository
        val groupsRepository: GroupsRepository
        val subscriptionRepository: SubscriptionRepository

        val subscriptionVM: SubscriptionVM
    }
}
