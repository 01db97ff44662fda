/*
 * Connects the messaging screens to the conversation, friend-request, account and
 * push-notification repositories, and exposes the results as LiveData for the UI to observe.
 * Repository streams subscribed at construction push friends, conversations, errors and messages
 * into LiveData on the main thread. Action methods either start a repository call whose result
 * comes back through those streams, or subscribe themselves and post a result, error or single-use
 * event. Every subscription goes into one CompositeDisposable, which is cleared when the ViewModel
 * is cleared. The conversation id set by loadConversation decides which conversation gets messages
 * and which messages a push notification reloads.
 */
package uk.co.valroro.domain.messages

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import retrofit2.Retrofit
import retrofit2.http.DELETE
import retrofit2.http.Path
import timber.log.Timber
import uk.co.valroro.disciple.R
import uk.co.valroro.disciple.core.deeplink.DeepLinkArgumentsFactory
import uk.co.valroro.disciple.core.kernel.list.EndlessList
import uk.co.valroro.disciple.core.kernel.model.entity.Friend
import uk.co.valroro.disciple.core.kernel.logger.captureException
import uk.co.valroro.disciple.core.kernel.model.value.BasicError
import uk.co.valroro.disciple.core.repository.account.AccountRepository
import uk.co.valroro.disciple.core.repository.conversation.ConversationsRepository
import uk.co.valroro.disciple.core.repository.conversation.model.Conversation
import uk.co.valroro.disciple.core.repository.conversation.model.ConversationListItem
import uk.co.valroro.disciple.core.repository.conversation.model.ConversationMessage
import uk.co.valroro.disciple.core.repository.friendaccount.FriendRequestsRepository
import uk.co.valroro.domain.input.MessageInputWidgetController
import uk.co.valroro.domain.input.MessageInputWidgetVM
import uk.co.valroro.gcm.PushNotificationsRepository
import uk.co.valroro.lib.androidx.lifecycle.SingleUseEvent
import uk.co.valroro.lib.androidx.lifecycle.postEvent

/**
 * The ViewModel also acts as the controller for its own MessageInputWidgetVM, which calls back
 * into onSend when the user submits text.
 */
class ViewModelMessages(
    private val application: Application,
    private val conversationsRepository: ConversationsRepository,
    private val friendRequestsRepository: FriendRequestsRepository,
    private val accountRepository: AccountRepository,
    private val pushNotificationsRepository: PushNotificationsRepository,
    private val retrofit: Retrofit,
    private val deepLinkArgumentsFactory: DeepLinkArgumentsFactory,
    observeMessagesNotifications: ObserveMessagesNotifications
) : ViewModel(), MessageInputWidgetController {

    companion object;

    /**
     * Holds both the stream subscriptions made in init and the Disposables returned by repository
     * calls, so that onCleared stops all of them together.
     */
    private val disposables = CompositeDisposable()

    val friendsData = MutableLiveData<EndlessList<Friend>>()
    val acceptRequestEvent = MutableLiveData<SingleUseEvent<Long>>()
    val acceptRequestError = MutableLiveData<BasicError>()

    val ignoreRequestEvent = MutableLiveData<SingleUseEvent<Long>>()
    val ignoreRequestError = MutableLiveData<BasicError>()

    val conversations = MutableLiveData<EndlessList<ConversationListItem>>()
    val conversationsError = MutableLiveData<BasicError>()
    val messages = MutableLiveData<EndlessList<ConversationMessage>>()
    val createConversationEvent = MutableLiveData<SingleUseEvent<Pair<Conversation, String?>>>()
    val conversation = MutableLiveData<Conversation>()
    private val messageSentEvent = MutableLiveData<ConversationMessage>()
    val sendError = MutableLiveData<Throwable>()
    private val markAsReadEvent = MutableLiveData<SingleUseEvent<String>>()
    val messageInputWidget = MessageInputWidgetVM(this)
    val exitConversationEvent = MutableLiveData<SingleUseEvent<Result<Unit>>>()
    /**
     * A read-only view of exitConversationEvent, so observers cannot post to it.
     */
    val exitConversationData: LiveData<SingleUseEvent<Result<Unit>>> = exitConversationEvent

    /**
     * Stays 0 until loadConversation sets it; navigateToConversation treats 0 as no conversation,
     * and onSend and the notification handler both read it.
     */
    var currentConversationId: Long = 0

    /**
     * These subscriptions start as soon as the ViewModel is built. They switch to the main thread
     * before each LiveData value is set. An error from a stream is only logged, and that stream
     * then stops delivering.
     */
    init {
        disposables += conversationsRepository.friendsData().observeOn(AndroidSchedulers.mainThread()).subscribeBy(
            onError = { error -> captureException(ViewModelMessages::class, error, "ViewModelMessages#friendsData") },
            onNext = { friendsData.value = it }
        )
        disposables += conversationsRepository.conversationsData().observeOn(AndroidSchedulers.mainThread()).subscribeBy(
            onError = { error ->
                captureException(
                    ViewModelMessages::class,
                    error,
                    "ViewModelMessages#conversationsData"
                )
            },
            onNext = { conversations.value = it }
        )
        disposables += conversationsRepository.conversationsError().observeOn(AndroidSchedulers.mainThread()).subscribeBy(
            onError = { error ->
                captureException(
                    ViewModelMessages::class,
                    error,
                    "ViewModelMessages#conversationsError"
                )
            },
            onNext = { conversationsError.value = it }
        )
        disposables += conversationsRepository.messagesData().observeOn(AndroidSchedulers.mainThread()).subscribeBy(
            onError = { error ->
                captureException(
                    ViewModelMessages::class,
                    error,
                    "ViewModelMessages#messagesData"
                )
            },
            onNext = { messages.value = it }
        )
        // Each notification refreshes the conversation list. Messages are reloaded only for the
        // open conversation: with currentConversationId 42, a notification for "42" reloads the
        // list and the messages, while one for "7" reloads only the list.
        disposables += observeMessagesNotifications()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { error ->
                    Timber.e(error, "observeMessagesNotifications() failed")
                },
                onNext = { newMessageNotification ->
                    conversationsRepository.getConversations().addTo(disposables)
                    if (currentConversationId == newMessageNotification.conversationId.toLong()) {
                        conversationsRepository.getMessages(newMessageNotification.conversationId)
                            .addTo(disposables)
                    }
                }
            )
    }

    /**
     * Clearing disposes every pending call, so no callback writes to LiveData after the ViewModel
     * is gone.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    fun loadFriends() {
        // The result comes back through the friendsData stream subscribed in init, not through
        // this call.
        conversationsRepository.getFriends("1", "").addTo(disposables)
    }

    /**
     * The id is parsed before the request, so a non-numeric userId throws here and no request is
     * sent. On success the event carries the parsed numeric id.
     */
    fun ignoreRequest(userId: String) {
        val id = userId.toLong()
        friendRequestsRepository.ignoreFriendsRequest(id)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onComplete = { ignoreRequestEvent.value = SingleUseEvent(id) },
                onError = { ignoreRequestError.value = BasicError(it) }
            ).addTo(disposables)
    }

    /**
     * Works like ignoreRequest, but reports to the accept event and error LiveData.
     */
    fun acceptRequest(userId: String) {
        val id = userId.toLong()
        friendRequestsRepository.acceptFriendsRequest(id)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onComplete = { acceptRequestEvent.value = SingleUseEvent(id) },
                onError = { acceptRequestError.value = BasicError(it) }
            ).addTo(disposables)
    }

    /**
     * The refreshed list reaches the conversations LiveData through the conversationsData stream.
     */
    fun loadConversations() {
        conversationsRepository.getConversations().addTo(disposables)
    }

    fun loadMessages(conversationId: String) {
        conversationsRepository.getMessages(conversationId).addTo(disposables)
    }

    /**
     * The id is stored before the request starts, so a push notification for this conversation
     * reloads its messages even while the fetch is still running.
     */
    fun loadConversation(conversationId: Long) {
        currentConversationId = conversationId
        disposables += conversationsRepository.getConversation(currentConversationId.toString())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { Timber.e(it, "getConversation") },
                onSuccess = { conversation.value = it }
            )
    }

    /**
     * Falls back to an empty id when there is no latest user instance.
     */
    fun isCurrentUser(userId: String) = run {
        val currentUserId = accountRepository.latestUserInstance()?.id ?: ""
        currentUserId == userId
    }

    /**
     * requestId goes back unchanged, paired with the created conversation. Errors are only
     * captured and do not reach any LiveData.
     */
    fun createConversation(userIds: List<Long>, requestId: String) {
        conversationsRepository.createConversation(userIds)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { captureException(ViewModelMessages::class, it, "ViewModelMessages#createConversation") },
                onSuccess = { createConversationEvent.value = SingleUseEvent(it to requestId) }
            ).addTo(disposables)
    }

    /**
     * Later pages reach the conversations LiveData through the same stream as the first page.
     */
    fun loadConversationsNextPage() {
        conversationsRepository.conversationsNextPage().addTo(disposables)
    }

    fun loadMessagesNextPage() {
        conversationsRepository.messagesNextPage().addTo(disposables)
    }

    /**
     * Answered by the repository directly and at once, not through a stream.
     */
    fun hasConversationsNextPage() = conversationsRepository.hasConversationsNextPage()

    /**
     * Returns without a request when there is no message, or when the message has no id. On
     * success the message id is posted as a single-use event.
     */
    fun markAsRead(message: ConversationMessage?) {
        if(message == null) return
        val messageId = message.id ?: return
        conversationsRepository.markMessageRead(messageId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = { markAsReadEvent.value = SingleUseEvent(messageId) },
                onError = { Timber.e(it, "markMessageRead($messageId) failed") }
            )
            .addTo(disposables)
    }

    /** Leaving the chat marks its newest loaded message read (the list is newest first, as the chat shows it). */
    fun onPause() = markAsRead(messages.value?.list?.firstOrNull())

    /**
     * Hands the item to the repository; nothing here subscribes or adds to disposables.
     */
    fun removeConversation(conversationListItem: ConversationListItem) {
        conversationsRepository.removeListItem(conversationListItem)
    }

    /**
     * Sends to currentConversationId. Both outcomes call completeSend first, and a successful send
     * sets messageSentEvent.
     */
    override fun onSend(messageInputWidgetVM: MessageInputWidgetVM, messageContent: String) {
        disposables += conversationsRepository.createMessage(currentConversationId.toString(), messageContent)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = {
                    messageInputWidgetVM.completeSend()
                    messageSentEvent.value = it
                },
                onError = { originalError ->
                    messageInputWidgetVM.completeSend()
                    val errors = BasicError.collectErrors(originalError)
                    val conversationErrorKey = "conversation"
                    val unmappedErrorKey = "cannot_send_to_system_conversation"
                    val unmappedErrorValue = errors[conversationErrorKey]
                    val translatedError = if (unmappedErrorValue != null) {
                        // With errors["conversation"] equal to
                        // "cannot_send_to_system_conversation", the system-conversation string is
                        // used. Any other value under that key gives the generic send-failure
                        // string. If the key is absent, the original error goes out unchanged.
                        val resId = when (unmappedErrorValue) {
                            unmappedErrorKey -> R.string.error_system_conversation
                            else             -> R.string.error_send_message
                        }
                        // The localized text becomes the exception message, so observers of
                        // sendError can show it.
                        IllegalStateException(application.getString(resId))
                    } else {
                        originalError
                    }
                    sendError.value = translatedError
                }
            )
    }

    /**
     * Without a loaded conversation nothing is published.
     */
    fun navigateToConversation() {
        if (currentConversationId == 0L) {
            return
        }
        // For conversation 42, the path passed to the factory is "/messages/42".
        pushNotificationsRepository.publish(
            deepLinkArgumentsFactory.create("", "/messages/$currentConversationId")
        )
    }

    /**
     * Creates the API from Retrofit on each call. Both callbacks run without switching to the main
     * thread. The outcome goes to exitConversationEvent as a Result, so one LiveData carries both
     * success and failure.
     */
    fun exitConversation2(conversationId: Long) {
        retrofit.create(ConversationsApi::class.java)
            .exitConversation(conversationId)
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onComplete = {
                    exitConversationEvent.postEvent(Result.success(Unit))
                },
                onError = { error ->
                    Timber.e(error, "Failed to exit messages")
                    exitConversationEvent.postEvent(Result.failure(error))
                }
            )
            .addTo(disposables)

    }

    /**
     * The conversation id is placed into the membership path, and the Completable completes when
     * the DELETE succeeds.
     */
    interface ConversationsApi {
        @DELETE("/api/v1/conversations/{conversationId}/membership")
        fun exitConversation(@Path("conversationId") conversationId: Long): Completable
    }
}
