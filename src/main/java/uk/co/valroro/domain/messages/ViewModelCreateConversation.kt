/*
 * Backs a screen for starting a conversation by turning repository streams into LiveData that the
 * UI observes, switching each result to the main thread before it is stored. attach subscribes to
 * the repository's friends stream and stores every emitted list in friendsLiveData. loadFriends,
 * loadNextFriendsPage and searchFriends only start repository work and keep its subscription, and
 * nothing here reads their results. createConversation publishes either the created conversation
 * or a wrapped error. Every subscription goes into one CompositeDisposable, which reset empties.
 */
package uk.co.valroro.domain.messages

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import uk.co.valroro.disciple.core.kernel.list.EndlessList
import uk.co.valroro.disciple.core.kernel.logger.captureException
import uk.co.valroro.disciple.core.kernel.model.entity.Friend
import uk.co.valroro.disciple.core.kernel.model.value.BasicError
import uk.co.valroro.disciple.core.repository.conversation.ConversationsRepository
import uk.co.valroro.disciple.core.repository.conversation.model.Conversation

class ViewModelCreateConversation(
        private val conversationsRepository: ConversationsRepository
) : ViewModel() {

    companion object

    val friendsLiveData: MutableLiveData<EndlessList<Friend>?> = MutableLiveData()

    val conversationLiveData: MutableLiveData<Conversation?> = MutableLiveData()
    val errorLiveData: MutableLiveData<BasicError?> = MutableLiveData()

    private val disposables: CompositeDisposable = CompositeDisposable()

    fun attach() {
        // Failures are only logged, so friendsLiveData keeps its last list; the main-thread hop is
        // needed because setting LiveData.value from another thread throws.
        conversationsRepository.friendsData().observeOn(AndroidSchedulers.mainThread()).subscribeBy(
                onError = { captureException(ViewModelCreateConversation::class, it, "ViewModelCreateConversation#attach") },
                onNext = { friendsLiveData.value = it }
        ).addTo(disposables)
    }

    fun createConversation(ids: List<Long>) {
        // Exactly one of the two LiveData fields is set per call, on the main thread.
        conversationsRepository.createConversation(ids).observeOn(AndroidSchedulers.mainThread()).subscribeBy(
                onError = { errorLiveData.value = BasicError(it) },
                onSuccess = { conversationLiveData.value = it }
        ).addTo(disposables)
    }

    fun reset() {
        // Clearing also disposes the friends subscription from attach, so attach must be called
        // again for friend lists to keep arriving; clear, unlike dispose, leaves the container
        // usable.
        disposables.clear()
        conversationLiveData.value = null
        errorLiveData.value = null
    }

    fun loadNextFriendsPage() {
        conversationsRepository.friendsNextPage().addTo(disposables)
    }

    fun loadFriends() {
        // Always asks for page "1" with 20 per page.
        conversationsRepository.getFriends(page = "1", perPage = "20").addTo(disposables)
    }

    fun searchFriends(query: String) {
        conversationsRepository.searchFriendsByName(query).addTo(disposables)
    }
}
