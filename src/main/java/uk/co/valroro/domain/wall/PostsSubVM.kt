/*
 * Drives a wall of posts. Loader methods ask PostsRepositoryV2 to fetch a group, hashtag,
 * one-feed, scheduled, search or author list. onViewCreated subscribes to the repository's
 * listData and listError streams, and turns each ready list into WallItem.Card entries that wrap
 * bound WallWidgetVM instances. The item list lives in mutableItems and the loading flag in
 * loadingState, both set through LiveData.value, so those writes must happen on the main thread.
 * Every subscription is collected in the public disposables, which nothing here clears.
 */
package uk.co.valroro.domain.wall

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import dagger.hilt.EntryPoint
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import kotlin.LazyThreadSafetyMode
import timber.log.Timber
import uk.co.valroro.disciple.core.kernel.list.EndlessList
import uk.co.valroro.disciple.core.kernel.messages.MessagePipe
import uk.co.valroro.disciple.core.kernel.model.entity.Group
import uk.co.valroro.disciple.core.kernel.model.value.BasicError
import uk.co.valroro.disciple.core.repository.posts.PostsRepositoryV2
import uk.co.valroro.disciple.core.repository.posts.WallPost
import uk.co.valroro.disciple.core.repository.posts.model.value.SortType
import uk.co.valroro.domain.wall.adapter.WallItem
import uk.co.valroro.domain.wall.model.LoadingState
import uk.co.valroro.feature.feed.analytics.FeedType
import uk.co.valroro.feature.paywall.domain.GetPaywall
import uk.co.valroro.feature.paywall.domain.optionalIfBillingError
import uk.co.valroro.heptic.Heptic
import uk.co.valroro.widgets.wall.FeedController
import uk.co.valroro.widgets.wall.WallWidgetVM
import uk.co.valroro.widgets.wall.bindPost
import uk.co.valroro.widgets.wall.loading.LoadingMorePostWidgetVM

class PostsSubVM(
    val application: Application,
    private val postsRepository: PostsRepositoryV2,
    private val feedController: FeedController,
    private val groupKey: String,
    var group: Group?,
    private val messagePipe: MessagePipe,
    private val isPersonalWall: Boolean,
    private val wallType: WallType
) {

    /**
     * LazyThreadSafetyMode.NONE does no locking, so the first lookup of the Hilt entry point
     * should happen on a single thread.
     */
    private val dependenciesLazy = lazy(LazyThreadSafetyMode.NONE) {
        EntryPoints.get(
            application,
            Dependencies::class.java
        )
    }
    private val dependencies get() = dependenciesLazy.value
    val disposables = CompositeDisposable()


    private val mutableItems = MutableLiveData<List<WallItem>>()
    // an empty list is shown as a single empty-state item
    val items: LiveData<List<WallItem>> = mutableItems.map {
        if (it.isEmpty()) listOf(WallItem.Empty()) else it
    }

    /**
     * Set to LOADING by the loaders and to LOADING_NEXT_PAGE by loadNextPage, and reset to NONE
     * only when listData emits a Ready list or an error arrives.
     */
    val loadingState = MutableLiveData<LoadingState>()

    /**
     * Fetches the paywall off the main thread and, back on it, applies the access flag and plans
     * to the cards present at that moment; cards created later are not updated by this call.
     */
    fun updatePostVisibility(hasPremiumAccess: Boolean) {
        dependencies.paywall()
            .optionalIfBillingError()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ paywall ->
                getCurrentItems()
                    .filterIsInstance<WallItem.Card>()
                    .forEach { it.viewModel.applyPaywall(hasPremiumAccess, paywall.plans) }
            }, {
                Timber.e(it, "Failed to access paywall plans")
            })
            .also { disposables += it }
    }

    /**
     * Replaces the whole list, dropping any trailing loading placeholder; sponsored posts become
     * read-only cards.
     */
    private fun onListReady(ready: EndlessList.Ready<WallPost>) {
        setItems(
            ready.list
                .map {
                    WallItem.Card(
                        WallWidgetVM(
                            id = it.id,
                            readOnly = it.metadata.sponsored,
                            heptic = dependencies.heptic(),
                            feedController = feedController,
                            application = application
                        ).apply {
                            bindPost(
                                application,
                                it,
                                isSpecialWall(),
                                false,
                                false
                            )
                        }
                    )
                }
                .toMutableList()
        )
    }

    /**
     * A null group counts as not one-feed.
     */
    private fun isOnefeed() = group?.onefeed ?: false

    private fun getFeedType(): FeedType {
        // A null group falls back to GROUP, as does any group that is not a hashtag group.
        return group?.let {
            if (it.isHashtagGroup) {
                FeedType.HASHTAG
            } else FeedType.GROUP
        } ?: FeedType.GROUP
    }

    /**
     * Emissions that are not EndlessList.Ready are ignored, so loadingState keeps its value until
     * a Ready list or an error arrives.
     */
    fun onViewCreated() {
        postsRepository.listData()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ list ->

                if (list is EndlessList.Ready) {
                    onListReady(list)
                    setLoadingState(LoadingState.NONE)
                }
            }, {
                messagePipe.onError(it)
                setLoadingState(LoadingState.NONE)
            })
            .also { disposables += it }

        postsRepository.listError()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                messagePipe.onError(it)
                setLoadingState(LoadingState.NONE)
            }, {
                // A failure of the error stream itself is wrapped in BasicError before it is
                // passed on.
                messagePipe.onError(BasicError(it))
            })
            .also {
                disposables += it
            }
    }

    /**
     * True if any one condition holds, for example a personal wall even when the group is an
     * ordinary group.
     */
    fun isSpecialWall() = isOnefeed() ||
            getFeedType() == FeedType.HASHTAG ||
            isPersonalWall ||
            wallType == WallType.SEARCH_RESULT

    /**
     * The loaders only start repository work and keep the returned Disposable; the posts reach the
     * screen only through the listData subscription made in onViewCreated.
     */
    fun loadGroupPosts(sortType: SortType, page: Int, group: Group) {
        this.group = group
        setLoadingState(LoadingState.LOADING)

        // The branch is chosen from the constructor's groupKey, not from the group argument.
        if (Group.isHashTagGroup(groupKey)) {
            // A group without a key cannot be fetched, so the loading state is reset to NONE and
            // the method returns early.
            val hashtagPostDisposable = group.key?.let {
                postsRepository.getPostsWithHashtag(it)
            } ?: run {
                setLoadingState(LoadingState.NONE)
                return
            }

            disposables.add(hashtagPostDisposable)
        } else {
            if (group.onefeed) {
                val oneFeedDisposable = postsRepository.getOneFeed()
                disposables.add(oneFeedDisposable)
            } else {
                val groupPostDisposable = group.key?.let {
                    postsRepository
                        .getWallPosts(
                            it,
                            sortType.value,
                            "",
                            page
                        )
                } ?: run {
                    setLoadingState(LoadingState.NONE)
                    return
                }

                disposables.add(groupPostDisposable)
            }
        }
    }

    fun loadScheduledPosts() {
        setLoadingState(LoadingState.LOADING)

        val scheduledPostsDisposable = postsRepository.getScheduledPosts()
        disposables.add(scheduledPostsDisposable)
    }

    fun searchPosts(searchQuery: String) {
        setLoadingState(LoadingState.LOADING)

        val searchResultsDisposable = postsRepository.getSearchResults(searchQuery)
        disposables.add(searchResultsDisposable)
    }

    /**
     * Unlike the other loaders, this one leaves loadingState unchanged.
     */
    fun loadRecentPostsByAuthor(userId: String) {

        val recentPosts = postsRepository.getRecentPostsByAuthor(userId)
        disposables.add(recentPosts)
    }

    fun loadNextPage() {

        // This guard blocks a second page request while a first load or page load is still in
        // progress.
        if (loadingState.value == LoadingState.NONE && postsRepository.hasNextPage()) {
            setLoadingState(LoadingState.LOADING_NEXT_PAGE)

            postsRepository.nextPage()
            // Any earlier placeholder is dropped before one is appended, so [a, b, placeholder]
            // becomes [a, b, placeholder], never two placeholders.
            val listItems = getCurrentItems()
                .filterNot {
                    it is WallItem.LoadingPlaceHolder
                }.toMutableList()
                .apply {
                    add(WallItem.LoadingPlaceHolder(LoadingMorePostWidgetVM()))
                }

            setItems(listItems)
        }
    }

    fun refreshPost(postId: String) {

        // A post that is not on this wall is not fetched.
        getCurrentItems().find { it.id == postId } ?: return

        postsRepository.getSinglePost(postId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = messagePipe::onError,
                onSuccess = {
                    updatePost(postId, it)
                }
            )
            .addTo(disposables)
    }

    fun getCurrentItems(): List<WallItem> {
        // Before the first setItems this returns an empty list; it never contains the Empty item
        // that items adds.
        return mutableItems.value.orEmpty()
    }

    private fun setLoadingState(state: LoadingState) {
        loadingState.value = state
    }

    /**
     * Rebinds the existing card's view model in place; the list is not re-emitted.
     */
    fun updatePost(postId: String, postRaw: WallPost) {

        getCurrentItems()
            .filterIsInstance<WallItem.Card>()
            .find { it.id == postId }
            ?.also {
                it.viewModel.bindPost(
                    application,
                    postRaw,
                    isSpecialWall(),
                    false,
                    false
                )
            }
    }

    /**
     * If no card matches, vmToRemove is null, and filtering against null keeps every item; the
     * unchanged list is still set again.
     */
    fun removePost(postId: String) {

        val vmToRemove = getCurrentItems()
            .filterIsInstance<WallItem.Card>()
            .find { it.id == postId }

        getCurrentItems().filter { it != vmToRemove }
            .also {
                setItems(it)
            }
    }

    fun setItems(newList: List<WallItem>) {
        mutableItems.value = newList
    }

    /**
     * Resolved from the application through EntryPoints, because this class is built by hand
     * rather than injected.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface Dependencies {
        fun paywall(): GetPaywall
        fun heptic(): Heptic
    }
}
