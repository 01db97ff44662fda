/*
 * Searches people by name for the fragment and publishes the results as SearchListItem rows. Each
 * searchMembers call saves the query in SavedStateHandle and disposes the previous subscription,
 * so only the latest search can publish. It maps the result to a header plus member rows, or to a
 * header carrying the empty message, and delivers it on the main thread. trackMemberClick reads
 * the session id and the saved query back from the same handle.
 */
package uk.co.valroro.domain.search

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import timber.log.Timber
import uk.co.valroro.disciple.R
import uk.co.valroro.disciple.core.repository.conversation.ConversationsRepository
import uk.co.valroro.domain.search.analytics.SearchMemberClick
import uk.co.valroro.feature.analytics.AnalyticsClient

@HiltViewModel
internal class SearchMembersViewModel @Inject constructor(
    application: Application,
    private val savedStateHandle: SavedStateHandle,
    private val conversationsRepository: ConversationsRepository,
    private val analyticsClient: AnalyticsClient,
) : ViewModel() {

    companion object {
        const val ARG_QUERY = "ARG_QUERY"
        const val ARG_SESSION_ID = "ARG_SESSION_ID"
    }

    val membersLiveData = MutableLiveData<ArrayList<SearchListItem>>()

    /**
     * The getters read the handle on every access, so they return the value saveQuery wrote most
     * recently.
     */
    private val query get() = savedStateHandle.get<String>(ARG_QUERY)

    private val sessionId get() = savedStateHandle.get<String>(ARG_SESSION_ID)

    private val headerTitle = application.getString(R.string.g5)
    private val emptyMessage = application.getString(R.string.j5)

    /**
     * It starts disposed, so the first dispose in searchMembers and an early onCleared do nothing.
     */
    private var disposable: Disposable = Disposables.disposed()

    override fun onCleared() {
        disposable.dispose()
    }

    fun searchMembers(query: String) {
        saveQuery(query)

        // Cancelling the search still in flight stops an older, slower result from overwriting a
        // newer one.
        disposable.dispose()

        disposable = conversationsRepository
            .searchPeopleByName(query)
            .map { result ->
                ArrayList<SearchListItem>().apply {
                    // For example, three people give four rows: a header with a null message, then
                    // three member rows. No people give a single header with emptyMessage.
                    when (result.isNotEmpty()) {
                        true -> {
                            add(SearchListItem.HeaderItem(headerTitle, null))
                            addAll(result.map {
                                SearchListItem.MemberItem(
                                    friend = it
                                )
                            })
                        }

                        else -> add(SearchListItem.HeaderItem(headerTitle, emptyMessage))
                    }
                }
            }
            .onErrorReturn { error ->
                Timber.e(error, "membersQuery")
                // A failed search publishes an empty list with no header, so the list is cleared
                // rather than showing the empty message.
                arrayListOf()
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = membersLiveData::setValue,
                onError = Timber::e
            )
    }

    fun trackMemberClick(userId: String) {
        // A missing session id or query is sent as the text "null", because toString is called on
        // a null value.
        analyticsClient.send(SearchMemberClick(sessionId.toString(), query.toString(), userId))
    }

    private fun saveQuery(query: String) {
        savedStateHandle.set(ARG_QUERY, query)
    }
}
