/*
 * Drives the search screen. With a blank query it lists the available groups and hashtags and
 * loads the followed hashtags. With text it runs people, hashtag, archive and, if configured,
 * posts searches together and merges them into one list with section headers. Each load sets
 * searchResults to Loading, then to Ready with the items or to a failure. The query lives in
 * SavedStateHandle, the last load is kept so it can be retried, and every analytics event carries
 * one random session id per view model.
 */
package uk.co.valroro.domain.search

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function4
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber
import java.util.Locale
import java.util.UUID
import javax.inject.Inject
import uk.co.valroro.disciple.R
import uk.co.valroro.disciple.core.kernel.model.entity.Friend
import uk.co.valroro.disciple.core.kernel.model.entity.Group
import uk.co.valroro.disciple.core.repository.conversation.ConversationsRepository
import uk.co.valroro.disciple.core.repository.groups.GroupsRepository
import uk.co.valroro.disciple.core.repository.hashtags.HashtagsRepository
import uk.co.valroro.disciple.core.repository.hashtags.model.HashtagItem
import uk.co.valroro.disciple.core.repository.posts.PostsRepositoryV2
import uk.co.valroro.disciple.core.repository.posts.WallPost
import uk.co.valroro.disciple.core.repository.posts.WallPost.Page
import uk.co.valroro.domain.search.SearchFragmentVM.SearchState.Loading
import uk.co.valroro.domain.search.SearchFragmentVM.SearchState.Ready
import uk.co.valroro.domain.search.SearchListItem.ArticleItem
import uk.co.valroro.domain.search.SearchListItem.GroupItem
import uk.co.valroro.domain.search.SearchListItem.HeaderItem
import uk.co.valroro.domain.search.SearchListItem.HeaderItemArticles
import uk.co.valroro.domain.search.SearchListItem.HeaderItemMembers
import uk.co.valroro.domain.search.SearchListItem.MemberItem
import uk.co.valroro.domain.search.SearchListItem.PostItem
import uk.co.valroro.domain.search.SearchListItem.TagItem
import uk.co.valroro.domain.search.analytics.SearchArticleClick
import uk.co.valroro.domain.search.analytics.SearchArticleViewAll
import uk.co.valroro.domain.search.analytics.SearchHashtagClick
import uk.co.valroro.domain.search.analytics.SearchMemberClick
import uk.co.valroro.domain.search.analytics.SearchMemberViewAll
import uk.co.valroro.domain.search.analytics.SearchOpen
import uk.co.valroro.feature.analytics.AnalyticsClient
import uk.co.valroro.feature.archive.data.ArchiveSearchRepository
import uk.co.valroro.feature.archive.domain.ArchiveItem
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.lib.androidx.lifecycle.SingleLiveData
import uk.co.valroro.lib.androidx.lifecycle.postEvent

/**
 * Holds two kinds of subscription: disposables for short-lived loads and the configuration stream,
 * and searchDisposable for the current text search, so a new search can cancel the old one.
 */
@HiltViewModel
class SearchFragmentVM @Inject constructor(
    private val application: Application,
    private val savedStateHandle: SavedStateHandle,
    private val hashtagsRepository: HashtagsRepository,
    private val groupsRepository: GroupsRepository,
    private val conversationsRepository: ConversationsRepository,
    private val archiveSearchRepository: ArchiveSearchRepository,
    private val postsRepository: PostsRepositoryV2,
    private val getConfiguration: GetConfiguration,
    private val analyticsClient: AnalyticsClient
) : ViewModel() {

    /**
     * The titles and empty-state texts are read once, when the view model is built, so a later
     * locale change is not seen until a new instance exists.
     */
    private val hashtagsTitle: String = application.getString(R.string.k5)
    private val tagsTitle: String = application.getString(R.string.d5)
    private val membersTitle: String = application.getString(R.string.g5)
    private val articlesTitle: String = application.getString(R.string.X4)

    private val tagsEmptyText: String = application.getString(R.string.e5)
    private val articlesEmptyText: String = application.getString(R.string.a5)
    private val membersEmptyText: String = application.getString(R.string.j5)
    private val groupsTitle: String = application.getString(R.string.b5)

    private val disposables = CompositeDisposable()
    /**
     * Starts as an already-disposed handle, so dispose() can be called before any search has run,
     * with no null check.
     */
    private var searchDisposable: Disposable = Disposables.disposed()

    /**
     * Overwritten by every archive response.
     */
    private var nextPageUrl: String? = null

    /**
     * The last load as a closure, with its argument captured, so retryPendingSearch repeats
     * exactly that load.
     */
    private var pendingRetry: (() -> Unit)? = null

    val followedHashtags: MutableLiveData<List<HashtagItem>?> = MutableLiveData()

    val errorEvents: SingleLiveData<Throwable> = SingleLiveData()
    /**
     * Backed by saved state, so the query survives process recreation; it defaults to an empty
     * string.
     */
    val query = savedStateHandle.getLiveData<String>(ARG_QUERY, "")
    val searchResults = MutableLiveData<Result<SearchState?>?>()
    val postsEnabled = MutableLiveData<Boolean>()
    /**
     * Random per view model instance.
     */
    val sessionId = UUID.randomUUID().toString()

    /**
     * Keeps postsEnabled in step with every configuration emission until the subscription is
     * cleared.
     */
    init {
        getConfiguration()
            .subscribeBy(onError = { Timber.e(it) }, onNext = { postsEnabled.value = it.postsSearchEnabled })
            .addTo(disposables)

        // Sent once per view model, with the same session id as all later events.
        trackOpen()
    }

    /**
     * Unfollows on the server, then removes the item locally, with no reload.
     */
    fun unfollowHashtag(item: HashtagItem) {
        // A snapshot taken before the request; on completion the item is removed from this list,
        // not from the current value.
        val followedHashtags = this.followedHashtags.value.orEmpty()
        hashtagsRepository.unfollowHashTag(item.text)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = {
                errorEvents.postValue(it)
            }, onComplete = {
                val index = followedHashtags.indexOf(item)
                this.followedHashtags.value = if (index != -1) {
                    // Removes only the first equal entry; if the item is missing, the list is set
                    // again unchanged.
                    followedHashtags.toMutableList().apply { removeAt(index) }
                } else {
                    followedHashtags
                }
            }).addTo(disposables)
    }

    /**
     * pendingRetry is dropped first so its captured closure no longer holds this view model.
     */
    override fun onCleared() {
        pendingRetry = null
        disposables.clear()
        searchDisposable.dispose()
    }

    fun retryPendingSearch() {
        pendingRetry?.invoke()
    }

    /**
     * Blank-query path: groups and all hashtags, loaded together.
     */
    fun loadGroupsAndTags() {
        pendingRetry = { loadGroupsAndTags() }
        // Cancels any running text search so its result cannot overwrite this list.
        searchDisposable.dispose()

        val tags = hashtagsRepository
            .searchHashtags("")

        // zip waits for both sources, and an error from either one fails the whole load.
        val single: Single<ArrayList<SearchListItem>> = Single.zip(groupsRepository.loadAvailableGroups(), tags,
            BiFunction { groups: List<Group>, tags: List<HashtagItem> ->

            val resultList = ArrayList<SearchListItem>()

            // An empty group list adds no section at all, whereas hashtags always get a header,
            // with the empty text when there are none.
            if (groups.isNotEmpty()) {
                resultList.add(HeaderItem(groupsTitle, null))
                resultList.addAll(groups.map { GroupItem(it) })
            }

            if (tags.isNotEmpty()) {
                resultList.add(HeaderItem(hashtagsTitle, null))
                resultList.addAll(tags.map { TagItem(it) })
            } else {
                resultList.add(HeaderItem(hashtagsTitle, tagsEmptyText))
            }

            resultList
        })

        // doOnSubscribe sets the LiveData value on the caller's thread, so this must be called
        // from the main thread.
        single
            .doOnSubscribe { searchResults.value = Result.success(Loading) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = { e ->
                Timber.e(e)
                searchResults.value = Result.failure(e)
            }, onSuccess = {
                searchResults.value = Result.success(Ready(it))
            }).addTo(disposables)
    }

    /**
     * Text path. Clearing disposables also cancels the configuration subscription from init and
     * any pending group, unfollow or followed-hashtag loads.
     */
    fun startSearch(s: String) {
        saveQuery(s)
        pendingRetry = { startSearch(s) }

        disposables.clear()
        searchDisposable.dispose()

        // Uses only the first configuration emitted; singleOrError fails the search if the stream
        // completes without one.
        searchDisposable = getConfiguration()
            .take(1)
            .singleOrError()
            .flatMap { performSearch(s, it) }
            .doOnSubscribe { searchResults.value = Result.success(Loading) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = { e ->
                Timber.e(e)
                searchResults.value = Result.failure(e)
            }, onSuccess = {
                followedHashtags.value = emptyList()
                searchResults.value = Result.success(Ready(it))
            })
    }

    /**
     * Runs four searches in parallel. Each result is wrapped in Result so that one failing source
     * does not fail the zip. Hashtag, archive and posts errors become empty lists before wrapping.
     */
    private fun performSearch(s: String, config: Configuration): Single<ArrayList<SearchListItem>> {
        val ppl = conversationsRepository.searchPeopleByName(s)
            .map { Result.success(it) }
            .onErrorReturn { Result.failure(it) }
        val tags = hashtagsRepository.searchHashtags(s)
            .onErrorReturn { emptyList() }
            .map { Result.success(it) }
            .onErrorReturn { Result.failure(it) }
        val articles = searchArchive(s)
            .onErrorReturn { emptyList() }
            .map { Result.success(it) }
            .onErrorReturn { Result.failure(it) }
        val showPosts = config.postsSearchEnabled
        // When posts search is disabled, an empty page keeps the zip at four sources.
        val posts = if (showPosts) {
            postsRepository.searchByQuery(s)
                .onErrorReturn { Page(emptyList()) }
                .map { Result.success(it) }
                .onErrorReturn { Result.failure(it) }
        } else {
            Single.just(Result.success(Page(emptyList())))
        }

        return Single.zip(
            posts, ppl, tags, articles,
            Function4 { postsRes: Result<WallPost.Page>, pplRes: Result<List<Friend>>,
                        tagsRes: Result<List<HashtagItem>>, articlesRes: Result<List<ArchiveItem>> ->
                val pageOfPosts = postsRes.getOrNull() ?: Page(emptyList())

                val people = pplRes.getOrNull() ?: emptyList()
                val hashtags = tagsRes.getOrNull() ?: emptyList()
                val articleResults = articlesRes.getOrNull() ?: emptyList()

                // Flattened only to test whether anything was found at all.
                val results = listOf(pageOfPosts.posts, people, hashtags, articleResults).flatten()

                // Example: people fail while hashtags return 2 items, so the list is built and the
                // failure is ignored. If every source is empty, the first captured failure is
                // thrown, and the subscriber sets a failure result; with no failure, empty
                // sections are built.
                if (results.isNotEmpty()) {
                    buildResultList(showPosts, pageOfPosts, people, hashtags, articleResults)
                } else {
                    val errors = listOfNotNull(
                        postsRes.exceptionOrNull(), pplRes.exceptionOrNull(),
                        tagsRes.exceptionOrNull(), articlesRes.exceptionOrNull()
                    )
                    val firstErr = errors.firstOrNull()
                    if (firstErr != null) throw firstErr
                    else buildResultList(showPosts, pageOfPosts, people, hashtags, articleResults)
                }
            }
        )
    }

    /**
     * Section order is posts (only if enabled), members, tags, then articles. Each empty section
     * keeps its header and its empty text.
     */
    private fun buildResultList(showPosts: Boolean, posts: Page, people: List<Friend>, hashtags: List<HashtagItem>, articles: List<ArchiveItem>): ArrayList<SearchListItem> {
        val resultList = ArrayList<SearchListItem>()

        if (showPosts) {
            // Capitalises the first character of the posts title in the default locale, e.g. "abc"
            // becomes "Abc"; an empty title is left as it is.
            var postTitle = application.getString(R.string.q4)

            if (postTitle.isNotEmpty()) {
                val firstChar = postTitle[0]
                postTitle = (if (firstChar.isLowerCase()) {
                    firstChar.titlecase(Locale.getDefault())
                } else {
                    firstChar.toString()
                }) + postTitle.substring(1)
            }

            // Found posts appear as one PostItem holding the total count, not as individual posts.
            if (posts.posts.isNotEmpty()) {
                val userHandle = application.getString(R.string.f5)
                resultList.add(HeaderItemMembers(postTitle, false))
                resultList.add(PostItem(HashtagItem(userHandle, posts.totalCount)))
            } else {
                val userHandle = application.getString(R.string.Z4)
                resultList.add(HeaderItem(postTitle, userHandle))
            }
        }

        if (people.isNotEmpty()) {
            // Shows at most 3 members; the flag is set when more exist. E.g. 5 people give the
            // flag true and 3 items, while 3 people give false and 3 items.
            resultList.add(HeaderItemMembers(membersTitle, people.size > 3))
            resultList.addAll(people
                .take(3)
                .map { MemberItem(it) })
        } else {
            resultList.add(HeaderItem(membersTitle, membersEmptyText))
        }

        // Every matching hashtag is listed, with no cap.
        if (hashtags.isNotEmpty()) {
            resultList.add(HeaderItem(tagsTitle, null))
            resultList.addAll(hashtags
                .map { TagItem(it) })
        } else {
            resultList.add(HeaderItem(tagsTitle, tagsEmptyText))
        }

        // Capped at 3 like members; e.g. 4 articles give the flag true and 3 items.
        if (articles.isNotEmpty()) {
            resultList.add(HeaderItemArticles(articlesTitle, articles.size > 3))
            resultList.addAll(articles
                .take(3)
                .map { ArticleItem(it) })
        } else {
            resultList.add(HeaderItem(articlesTitle, articlesEmptyText))
        }

        return resultList
    }

    /**
     * Records the next-page URL as a side effect and passes on only the items.
     */
    private fun searchArchive(s: String): Single<List<ArchiveItem>> {
        return archiveSearchRepository.archiveSearchGetValue(s)
            .doOnSuccess { result -> nextPageUrl = result.nextPageUrl }
            .map { it.items }
    }

    /**
     * Errors are only logged here, not sent to errorEvents.
     */
    fun loadFollowedHashtags() {
        hashtagsRepository.getFollowedHashtags()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = { Timber.e(it) }, onSuccess = {
                followedHashtags.value = it
            }).addTo(disposables)
    }

    /**
     * Writes the query only when it differs from the saved value, so observers of query are not
     * told of the same value again. Then a blank or null value takes the groups-and-tags path, and
     * other text searches.
     */
    fun onQueryChanged(s: String?) {
        if (savedStateHandle.get<String>(ARG_QUERY) != s) {
            savedStateHandle[ARG_QUERY] = s
        }
        if (s.isNullOrBlank()) {
            loadGroupsAndTags()
            loadFollowedHashtags()
        } else {
            startSearch(s)
        }
    }

    fun saveQuery(s: String) {
        savedStateHandle[ARG_QUERY] = s
    }

    // Analytics

    fun trackArticleClick(articleId: String) {
        // A null query is sent as the text "null" because of toString.
        analyticsClient.send(SearchArticleClick(sessionId, query.value.toString(), articleId))
    }

    fun trackArticleViewAll() {
        analyticsClient.send(SearchArticleViewAll(sessionId, query.value.toString()))
    }

    fun trackHashtagClick(tag: String) {
        analyticsClient.send(SearchHashtagClick(sessionId, query.value.toString(), tag))
    }

    fun trackMemberClick(id: String) {
        analyticsClient.send(SearchMemberClick(sessionId, query.value.toString(), id))
    }

    fun trackMemberViewAll() {
        analyticsClient.send(SearchMemberViewAll(sessionId, query.value.toString()))
    }

    private fun trackOpen() {
        analyticsClient.send(SearchOpen(sessionId))
    }

    companion object {
        private const val ARG_QUERY = "ARG_QUERY"
    }

    /**
     * Loading is set when a load subscribes, and Ready carries the finished list. Both travel in
     * Result, whose failure case carries the error.
     */
    sealed interface SearchState {
        object Loading : SearchState
        data class Ready(val items: List<SearchListItem>) : SearchState
    }
}
