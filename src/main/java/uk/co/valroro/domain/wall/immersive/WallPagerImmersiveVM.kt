/*
 * A ViewModel for an immersive, vertically paged wall, which shows either a group's posts or a
 * hashtag's posts. Callers set the wall key first and then call loadGroup. That resolves a Group
 * (the cached one, a placeholder for keys starting with "#", or one fetched from the repository),
 * and setGroup either publishes the group to non-members or sets posting rights, sort order and
 * the action bar, then loads posts. Posts come back through the repository's listData stream,
 * which is subscribed in init, and are turned into VerticalPost lists on the posts LiveData. Every
 * subscription goes into one CompositeDisposable, which onCleared clears.
 */
package uk.co.valroro.domain.wall.immersive

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber
import uk.co.valroro.adapter.immersive.VerticalPost
import uk.co.valroro.adapter.immersive.VerticalPostFactory
import uk.co.valroro.disciple.core.kernel.list.EndlessList
import uk.co.valroro.disciple.core.kernel.logger.captureException
import uk.co.valroro.disciple.core.kernel.model.entity.Group
import uk.co.valroro.disciple.core.kernel.model.value.BasicError
import uk.co.valroro.disciple.core.kernel.model.value.MembershipType
import uk.co.valroro.disciple.core.kernel.model.value.UserMembership
import uk.co.valroro.disciple.core.kernel.model.value.UserRole
import uk.co.valroro.disciple.core.repository.account.AccountRepository
import uk.co.valroro.disciple.core.repository.groups.GroupsRepository
import uk.co.valroro.disciple.core.repository.groups.model.entity.GroupMembershipRequestsResponse
import uk.co.valroro.disciple.core.repository.hashtags.HashtagsRepository
import uk.co.valroro.disciple.core.repository.posts.PostsRepository
import uk.co.valroro.disciple.core.repository.posts.model.entity.Post
import uk.co.valroro.disciple.core.repository.posts.model.value.SortType
import uk.co.valroro.domain.wall.ActionBarSettings
import uk.co.valroro.domain.wall.FollowUnfollowButton

class WallPagerImmersiveVM(
    private val accountRepository: AccountRepository,
    private val hashtagsRepository: HashtagsRepository,
    private val postsRepository: PostsRepository,
    private val groupsRepository: GroupsRepository,
    private val verticalPostFactory: VerticalPostFactory
) : ViewModel() {

    companion object {}

    /**
     * The group key or hashtag text; a leading "#" marks a hashtag wall, and null makes
     * requestGroup and loadMembershipRequests return early.
     */
    private var wallKey: String? = null
    /**
     * Assigned only by setGroup; once set, loadGroup reuses it instead of fetching the group
     * again.
     */
    private var group: Group? = null
    private val disposables = CompositeDisposable()

    val membershipRequests = MutableLiveData<GroupMembershipRequestsResponse>()
    val errors = MutableLiveData<BasicError>()
    val groupData = MutableLiveData<Group>()
    val canPost = MutableLiveData<Boolean>()
    val hottestFilterEnabled = MutableLiveData<Boolean>()
    val actionBarSettings = MutableLiveData<ActionBarSettings>()

    /**
     * The sort last passed to loadPosts; setGroup changes HOTTEST to RECENT when the group has the
     * hottest filter disabled.
     */
    var sortType: SortType = SortType.HOTTEST
       private set

    /**
     * Each inner list is what verticalPostFactory.create returns for one Post, in list order.
     */
    val posts = MutableLiveData<List<List<VerticalPost>>>()

    init {
        observePostUpdates()
        // Subscribed before any group exists, so repository list errors reach the errors LiveData
        // from the start.
        disposables += postsRepository.listError()
            .subscribeBy(
                onError = {
                    captureException(
                        WallPagerImmersiveVM::class,
                        it,
                        "WallPagerImmersiveVM#observePostUpdates"
                    )
                },
                onNext = { errors.value = it }
            )
        // A refresh signal reruns loadGroup; with a cached group, this calls setGroup again and
        // reloads posts using the current sortType.
        disposables += postsRepository.shouldRefresh()
            .subscribeBy(
                onError = {
                    captureException(
                        WallPagerImmersiveVM::class,
                        it,
                        "WallPagerImmersiveVM#shouldRefresh"
                    )
                },
                onNext = { loadGroup() }
            )
    }

    fun loadMembershipRequests() {
        val groupKey = wallKey ?: return
        disposables += groupsRepository.getMembershipRequests(groupKey)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { errors.value = BasicError(it) },
                onSuccess = { membershipRequests.value = it }
            )
    }

    fun hasMorePages(): Boolean = postsRepository.hasNextPage()
    /**
     * For example, "#cats" gives true, "cats" gives false and a null key gives false.
     */
    fun isHashtagWall(): Boolean = wallKey?.startsWith("#") ?: false

    fun loadGroup() {
        // Only the returned disposable is kept; nothing here reads the loaded groups.
        disposables += groupsRepository.loadAllGroups()
        group?.let {
            setGroup(it)
        } ?: when {
            // A hashtag wall has no backing group, so a public placeholder group is used
            isHashtagWall() -> setGroup(
                Group(
                    key = wallKey,
                    name = wallKey,
                    membershipType = MembershipType.PUBLIC,
                    membershipStatus = UserMembership.MEMBER
                )
            )
            else -> requestGroup()
        }
    }

    /**
     * Requires a group to be set, because every branch dereferences group with !!; mediaType is
     * only passed on in the getWallPosts branch.
     */
    fun loadPosts(sortType: SortType, mediaType: Int = 0) {
        this.sortType = sortType
        disposables.add(
            when {
                // The hashtag check comes before onefeed, so a placeholder group always uses its
                // key, which equals wallKey.
                isHashtagWall() -> postsRepository.getPostsWithHashtag(group!!.key!!)
                group!!.onefeed -> postsRepository.getOneFeed()
                else -> postsRepository.getWallPosts(
                    group!!.key!!,
                    sortType,
                    "",
                    mediaType
                )
            }
        )
    }

    /**
     * The next page is not returned here; it arrives through the listData subscription in
     * observePostUpdates.
     */
    fun loadNextPage() {
        disposables += postsRepository.nextPage()
    }

    fun observePostUpdates() {
        // Only EndlessList.Ready states pass, so loading or error states never clear the shown
        // posts; distinctUntilChanged skips emitting a rebuilt list equal to the previous one.
        disposables += postsRepository.listData()
            .filter { it is EndlessList.Ready }
            .ofType(EndlessList.Ready::class.java)
            .map {
                ArrayList<List<VerticalPost>>().apply {
                    // Items that are not Post are dropped by mapNotNull before each post is
                    // converted.
                    it.list
                        .mapNotNull { it as? Post }
                        .forEach { post ->
                            verticalPostFactory.create(post).let { add(it) }
                        }
                }
            }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    captureException(
                        WallPagerImmersiveVM::class,
                        it,
                        "WallPagerImmersiveVM#observePostUpdates"
                    )
                },
                onNext = {
                    posts.value = it
                }
            )
    }

    fun requestGroup() {
        val groupKey = wallKey ?: return
        disposables += groupsRepository.getGroup(groupKey)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    Timber.e(it, "Failed to requestGroup")
                    errors.value = BasicError(it)
                },
                onSuccess = { setGroup(it) }
            )
    }

    fun setGroup(group: Group) {
        this.group = group
        // Membership requests are fetched only when the group is private and the user is its
        // admin.
        if (group.membershipType == MembershipType.PRIVATE && this.group?.userRole == UserRole.ADMIN) {
            loadMembershipRequests()
        }
        val user = accountRepository.latestUserInstance()
        // A user who is not a member, or whose request is pending, gets only groupData; no posts
        // are loaded and canPost is not set.
        if (group.membershipStatus in listOf(
                UserMembership.NOT_MEMBER,
                UserMembership.REQUESTED
            )
        ) {
            groupData.value = group
        } else {
            // This is false when there is no current user, and always false on a hashtag wall,
            // even if canPostOnWall would allow it.
            canPost.value = (user != null && user.canPostOnWall(group)) && !isHashtagWall()
            hottestFilterEnabled.value = group.hottestFilterEnabled
            // For example, with hottestFilterEnabled false and sortType HOTTEST, the sort becomes
            // RECENT before loadPosts runs.
            if (!group.hottestFilterEnabled && sortType == SortType.HOTTEST) {
                sortType = SortType.RECENT
            }
            loadPosts(sortType)
            // A hashtag wall first shows a bar with just the key as its title, then
            // loadFollowingHashtags replaces it with one that has a follow button.
            if (isHashtagWall()) {
                actionBarSettings.value = ActionBarSettings(
                    title = wallKey
                )
                loadFollowingHashtags()
            } else {
                // The info icon is hidden for onefeed groups, even when canShowGroupInfo allows
                // it.
                actionBarSettings.value = ActionBarSettings(
                    title = group.name ?: "",
                    showInfoIcon = group.canShowGroupInfo() && !(this.group?.onefeed
                        ?: false)
                )
            }
        }
    }

    fun getWallKey(): String? = wallKey

    /**
     * This must be called before loadGroup; otherwise isHashtagWall is false and requestGroup
     * returns without loading.
     */
    fun setWallKey(wallKey: String?) {
        this.wallKey = wallKey
    }

    override fun onCleared() {
        super.onCleared()
        // This disposes every pending repository subscription, so no callback writes LiveData
        // after the ViewModel is gone.
        disposables.clear()
    }

    fun loadFollowingHashtags() {
        disposables += hashtagsRepository.getFollowedHashtags()
            .subscribeBy(
                onError = {
                    captureException(
                        WallPagerImmersiveVM::class,
                        it,
                        "WallPagerImmersiveVM#getFollowingHashtags"
                    )
                },
                onSuccess = { hashtags ->
                    if (isHashtagWall()) {
                        // Each followed hashtag's text is compared exactly with the full wallKey;
                        // a match shows an UNFOLLOW button, and anything else shows FOLLOW.
                        val isFollowing = hashtags.any { it.text == wallKey }
                        actionBarSettings.value = ActionBarSettings(
                            title = wallKey,
                            followUnfollowButton = FollowUnfollowButton(
                                mode = if (isFollowing) FollowUnfollowButton.Mode.UNFOLLOW else FollowUnfollowButton.Mode.FOLLOW,
                                label = wallKey
                            )
                        )
                    }
                }
            )
    }
}
