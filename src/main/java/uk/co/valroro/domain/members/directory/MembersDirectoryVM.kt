/*
 * A ViewModel that pages through a filtered member search and starts conversations, exposing
 * results and one-shot events as LiveData. loadFirstPage and loadNextPage both go through
 * loadSingle, which builds search parameters from the current filters on an IO thread, records the
 * next-page cursor, and either replaces or merges the list. saveFilters, restoreFilters and
 * clearSavedFilters hold a snapshot of the filters so they can be emptied and later put back. All
 * subscriptions share one CompositeDisposable that is cleared with the ViewModel.
 */
package uk.co.valroro.domain.members.directory

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import uk.co.valroro.disciple.core.kernel.messages.MessagePipe
import uk.co.valroro.disciple.core.repository.conversation.ConversationsRepository
import uk.co.valroro.disciple.core.repository.conversation.model.Conversation
import uk.co.valroro.disciple.core.repository.members.MembersRepository
import uk.co.valroro.domain.members.filters.FilterSource
import uk.co.valroro.domain.members.filters.FiltersDataSource
import uk.co.valroro.domain.members.filters.MembersSearchParamFactory
import uk.co.valroro.lib.androidx.lifecycle.SingleUseEvent

class MembersDirectoryVM(
    private val membersRepository: MembersRepository,
    private val filtersDataSource: FiltersDataSource,
    private val conversationsRepository: ConversationsRepository,
    private val memberDirectoryListItemFactory: MemberDirectoryListItem.Factory,
    private val membersSearchParamFactory: MembersSearchParamFactory
) : ViewModel(), MessagePipe {

    private val disposables = CompositeDisposable()

    private val conversationCreatedEvent = MutableLiveData<SingleUseEvent<Conversation>>()
    private val conversationErrorEvent = MutableLiveData<SingleUseEvent<String>>()

    private val membersItems = MutableLiveData<List<MemberDirectoryListItem>>()

    val conversationCreated: LiveData<SingleUseEvent<Conversation>> = conversationCreatedEvent
    val conversationError: LiveData<SingleUseEvent<String>> = conversationErrorEvent

    val members: LiveData<List<MemberDirectoryListItem>> = membersItems
    override val message: MutableLiveData<MessagePipe.Message> = MutableLiveData()

    private var nextPage: String? = null
    private var savedFilters: List<FilterSource>? = null

    /**
     * userId is parsed to Long inside the callable, so a non-numeric id is passed to onError and
     * then swallowed by onErrorComplete, and no repository call is made. A repository failure
     * posts the original userId as an error event and also reaches onError through the subscribe
     * error handler.
     */
    fun createConversation(userId: String) {
        disposables.add(
            Maybe.fromCallable { listOf(userId.toLong()) }
                .doOnError { onError(it) }
                .onErrorComplete()
                .flatMapCompletable { ids ->
                    conversationsRepository.createConversation(ids)
                        .doOnSuccess { conversationCreatedEvent.postValue(SingleUseEvent(it)) }
                        .doOnError { conversationErrorEvent.postValue(SingleUseEvent(userId)) }
                        .ignoreElement()
                }.subscribe(
                    { },
                    { onError(it) }
                )
        )
    }

    /**
     * Returns an empty list before any page has loaded, so merging and the end-of-list log never
     * see null.
     */
    private fun getMembersList(): List<MemberDirectoryListItem> = membersItems.value ?: emptyList()

    private fun loadSingle(fromUrl: String?) {
        // A null URL means the first page, whose items replace the list; any other URL merges new
        // items with the cached ones.
        val firstPage = fromUrl == null

        // nextPage is updated on success before mapping, so a response with no next page turns
        // later loadNextPage calls into no-ops.
        disposables.add(
            Single.defer {
                // Deferring reads the filters at subscription time, so each load uses the filters
                // current then.
                val searchMembersParam = membersSearchParamFactory.createSearchParam(filtersDataSource.filters)
                membersRepository.membersSearch(searchMembersParam, fromUrl)
            }
                .subscribeOn(Schedulers.io())
                .doOnSuccess { this.nextPage = it.data.nextPage }
                .map { if (firstPage) memberDirectoryListItemFactory.toListItems(it) else memberDirectoryListItemFactory.mergeWithCached(it, getMembersList()) }
                .subscribe(
                    { membersItems.postValue(it) },
                    { onError(it) }
                )
        )
    }

    fun loadFirstPage() {
        Timber.d("Loading first page")
        loadSingle(null)
    }

    fun loadNextPage() {
        // nextPage starts null, so calling this before any load also stops here.
        if (nextPage == null) {
            Timber.d("End reached cachedMembersItems=${getMembersList().size}")
        } else {
            Timber.d("Loading next url=${nextPage}")
            loadSingle(nextPage)
        }
    }

    fun clearSavedFilters() {
        savedFilters = null
    }

    fun restoreFilters() {
        // Does nothing when no snapshot was saved or it was cleared.
        savedFilters?.let(filtersDataSource::setFilters)
    }

    // Keeps a copy of the current filters and resets them to none
    fun saveFilters() {
        // Copies the list, not its elements, so the snapshot does not share the list object
        // returned by filters.
        savedFilters = ArrayList(filtersDataSource.filters)
        filtersDataSource.setFilters(emptyList())
    }

    /**
     * Disposing stops pending loads from posting results after clearing; filter selections are
     * reset too.
     */
    override fun onCleared() {
        disposables.clear()
        filtersDataSource.clearSelections()
    }
}
