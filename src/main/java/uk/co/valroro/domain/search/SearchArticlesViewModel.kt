/*
 * Runs an archive article search and exposes the results as a growing list of SearchListItem
 * values in resultsLiveData. search() saves the query in the SavedStateHandle, replaces the list
 * with a header plus the first page, and records the next-page URL. loadNextPage() then fetches
 * from that URL and appends article items. Only one request is tracked at a time, because each
 * call disposes the previous subscription before starting its own. search() sets retryAction on
 * success or failure, loadNextPage() only on failure, and retry() replays whichever was set last.
 */
package uk.co.valroro.domain.search

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import timber.log.Timber
import uk.co.valroro.disciple.R
import uk.co.valroro.domain.search.analytics.SearchArticleClick
import uk.co.valroro.feature.analytics.AnalyticsClient
import uk.co.valroro.feature.archive.data.ArchiveSearchRepository
import uk.co.valroro.feature.archive.domain.ArchiveItem

@HiltViewModel
class SearchArticlesViewModel @Inject constructor(
    application: Application,
    private val savedStateHandle: SavedStateHandle,
    private val archiveSearchRepository: ArchiveSearchRepository,
    private val analyticsClient: AnalyticsClient
) : ViewModel() {

    /**
     * Backed by the SavedStateHandle, so the last query stored by saveQuery survives process
     * recreation; it starts as an empty string.
     */
    val queryLiveData = savedStateHandle.getLiveData(ARG_QUERY, "")
    val resultsLiveData = MutableLiveData<List<SearchListItem>>()
    /**
     * Read straight from saved state; null when nothing was stored under ARG_SESSION_ID.
     */
    val sessionId: String?
        get() = savedStateHandle[ARG_SESSION_ID]

    /**
     * True only while the last successful response supplied a non-blank next-page URL; a null or
     * blank URL gives false.
     */
    val hasQuery
        get() = !nextPageUrl.isNullOrBlank()

    private val headerTitle = application.getString(R.string.X4)
    private val emptyMessage = application.getString(R.string.a5)
    private var retryAction: (() -> Unit)? = null
    private var nextPageUrl: String? = null
    /**
     * Starts already disposed, so the first dispose() call in search or performSearch does
     * nothing.
     */
    private var disposable: Disposable = Disposables.disposed()

    fun loadNextPage() {
        val pageUrl = nextPageUrl
        // On failure, nextPageUrl is unchanged because doOnSuccess never ran, so the retry asks
        // for the same URL again.
        performSearch(searchArchiveNextPage()
            .doOnError {
                // Retrying reloads the page that was just requested
                retryAction = { loadNextPage() }
            }
        )
    }

    private fun searchArchiveNextPage(): Single<List<ArchiveItem>> {
        return archiveSearchRepository.archiveSearchNextPage(nextPageUrl)
            .doOnSuccess {
                // Advances the cursor before the items reach the list, so the next loadNextPage
                // call asks for the following page.
                nextPageUrl = it.nextPageUrl
            }
            .map { searchResult -> searchResult.items }
    }

    private fun performSearch(single: Single<List<ArchiveItem>>) {
        // Cancels any earlier search or page load so its result cannot land after this one.
        disposable.dispose()

        // A success appends to the current list, so 4 items plus a page of 10 gives 14; a failure
        // replaces the whole list with an empty one.
        disposable = single
            .map { articles ->
                articles.map { SearchListItem.ArticleItem(it) }
            }
            .subscribeBy(
                onError = {
                    Timber.e(it, "Failed to get next list of archive items")
                    resultsLiveData.value = emptyList()
                },
                onSuccess = {
                    val currentList = resultsLiveData.value ?: listOf()
                    resultsLiveData.value = currentList + it
                }
            )
    }

    fun retry() {
        retryAction?.invoke()
    }

    fun search(query: String) {
        saveQuery(query)
        disposable.dispose()

        disposable = archiveSearchRepository.archiveSearchGetValue(query)
            .doOnSuccess { result ->
                nextPageUrl = result.nextPageUrl
            }
            .map { searchResult -> searchResult.items }
            .map { articles ->
                mutableListOf<SearchListItem>().apply {
                    // The header always comes first: 3 articles give 4 items, and no articles give
                    // a single header with emptyMessage as its subtitle.
                    if (articles.isNotEmpty()) {
                        add(SearchListItem.HeaderItem(headerTitle, null))
                        addAll(articles.map { SearchListItem.ArticleItem(it) })
                    } else {
                        add(SearchListItem.HeaderItem(headerTitle, emptyMessage))
                    }
                }
            }
            .subscribe(
                { list ->
                    retryAction = { search(query) }
                    // Replaces rather than appends, since a new query starts a fresh list.
                    resultsLiveData.value = list
                },
                {
                    retryAction = { search(query) }
                    Timber.e(it, "Failed to search archives")
                    resultsLiveData.value = emptyList()
                }
            )
    }

    fun trackArticleClick(articleId: String) {
        analyticsClient.send(SearchArticleClick(
            sessionId.toString(),
            queryLiveData.value.toString(),
            articleId
        ))
    }

    private fun saveQuery(query: String) {
        savedStateHandle[ARG_QUERY] = query
    }

    /**
     * Dropping retryAction releases the lambda that captures this ViewModel, and disposing stops
     * late callbacks from writing to LiveData.
     */
    override fun onCleared() {
        retryAction = null
        disposable.dispose()
    }

    companion object {
        private const val ARG_QUERY = "ARG_QUERY"
        private const val ARG_SESSION_ID = "ARG_SESSION_ID"
    }

}
