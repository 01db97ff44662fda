/*
 * Runs a live-stream chat screen. `join` asks the chat service for a session. On success it starts
 * a repeating heartbeat, listens on the PubNub control and livestream channels, loads the history
 * and reports ALLOWED. Connection status goes through `statusRelay` and the message list through
 * `endlessListManager`, and `init` bridges each of them to LiveData with `postValue`. Control
 * events must pass a group check before they change the status, and a new livestream message is
 * added at the front unless its id is already listed. `onSend` needs the id stored by `join`.
 */
package uk.co.valroro.domain.livechat

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.google.gson.Gson
import com.jakewharton.rxrelay2.PublishRelay

import dagger.hilt.android.lifecycle.HiltViewModel

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

import java.util.UUID
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import retrofit2.Retrofit

import timber.log.Timber

import uk.co.valroro.disciple.core.kernel.list.EndlessList
import uk.co.valroro.disciple.core.kernel.list.EndlessListManagerImpl
import uk.co.valroro.disciple.core.kernel.model.value.BasicError
import uk.co.valroro.disciple.core.repository.groups.GroupsRepository
import uk.co.valroro.disciple.core.service.messaging.dto.ControlChannelActionDto
import uk.co.valroro.disciple.core.service.messaging.dto.ControlChannelDto
import uk.co.valroro.domain.input.MessageInputWidgetController
import uk.co.valroro.domain.input.MessageInputWidgetVM
import uk.co.valroro.domain.livechat.data.ChatConnectionStatus
import uk.co.valroro.domain.livechat.data.ChatMessage
import uk.co.valroro.domain.livechat.data.ChatMessageConverter
import uk.co.valroro.domain.livechat.data.ChatPubNubMessage
import uk.co.valroro.domain.livechat.data.ChatServiceRetrofit
import uk.co.valroro.lib.androidx.lifecycle.SingleUseEvent
import uk.co.valroro.lib.pubnub.PubNubClient

@HiltViewModel
class ChatViewModel @Inject constructor(
    private val pubNubClient: PubNubClient,
    private val groupsRepository: GroupsRepository,
    private val chatMessageConverter: ChatMessageConverter,
    private val gson: Gson,
    retrofit: Retrofit
) : ViewModel(), MessageInputWidgetController {

    /**
     * Set by `join` and read by `onSend`; while it is null, `onSend` returns without sending
     * anything.
     */
    internal var livestreamId: String? = null

    private val disposables = CompositeDisposable()
    /**
     * Starts already disposed so that `startHeartbeat` can call `dispose` on its first run too. It
     * is kept out of `disposables` so that a new heartbeat replaces the old one instead of adding
     * to it.
     */
    private var heartbeatDisposable: Disposable = Disposables.disposed()
    private val chatService = retrofit.create(ChatServiceRetrofit::class.java)
    private val endlessListManager = EndlessListManagerImpl<ChatMessage>()
    /**
     * Every status change in this class goes through this relay; the subscription in `init`
     * forwards each value to `statusLiveData`.
     */
    private val statusRelay = PublishRelay.create<ChatConnectionStatus>()

    val messagesLiveData = MutableLiveData<EndlessList<ChatMessage>>()
    val statusLiveData = MutableLiveData<ChatConnectionStatus>()
    val sendErrorLiveData = MutableLiveData<SingleUseEvent<Boolean>>()

    init {
        // Shows STREAM_FINISHED until `join` reports something else. `postValue` delivers the
        // value on the main thread later, not at once.
        statusLiveData.postValue(ChatConnectionStatus.STREAM_FINISHED)

        endlessListManager.list
            .doOnNext { Timber.d("chatRepository.chatMessages() emits $it") }
            .subscribeBy(
                onError = { Timber.e(it, "chatMessages()") },
                onNext = { messagesLiveData.postValue(it) }
            )
            .addTo(disposables)

        statusRelay
            .doOnNext { Timber.d("chatRepository.chatStatus() emits $it") }
            .subscribeBy(
                onError = { Timber.e(it, "chatStatus()") },
                onNext = { statusLiveData.postValue(it) }
            )
            .addTo(disposables)
    }

    fun hasGroup(groupId: String?): Boolean {
        return groupsRepository.containsGroup(groupId)
    }

    fun join(livestreamId: String) {
        this.livestreamId = livestreamId
        // Puts the list into its loading state before the session request; the history result
        // later replaces it with the messages or an error.
        endlessListManager.loading()
        statusRelay.accept(ChatConnectionStatus.CONNECTING)
        // On success the steps run in this order: heartbeat with the returned session id, channel
        // subscription, history load, and then ALLOWED.
        chatService.createChatSession()
            .subscribeBy(
                onError = {
                    Timber.w(it, "received an error on chat for ($livestreamId)")
                    val errors = BasicError.collectErrors(it)
                    when {
                        // Error fields are checked in order, so if both keys are present,
                        // "unavailable" on chat_session gives FULL before the premium check. Any
                        // other error gives CONNECTION_ERROR.
                        errors["chat_session"] == "unavailable" -> statusRelay.accept(
                            ChatConnectionStatus.FULL
                        )
                        errors["user"] == "must_be_premium" -> statusRelay.accept(
                            ChatConnectionStatus.NOT_ALLOWED_FREE_USER
                        )
                        else -> statusRelay.accept(ChatConnectionStatus.CONNECTION_ERROR)
                    }
                },
                onSuccess = { chatSessionResponseDto ->
                    startHeartbeat(chatSessionResponseDto.id)
                    subscribeToChannel(livestreamId)
                    loadChatHistory(livestreamId)
                    statusRelay.accept(ChatConnectionStatus.ALLOWED)
                })
            .addTo(disposables)
    }

    /**
     * A null message list becomes an empty one, and items the converter returns as null are
     * dropped. So a reply with no usable messages sets an empty list, not an error.
     */
    fun loadChatHistory(livestreamId: String) {
        chatService.getChatHistory(livestreamId)
            .map { it.livestreamMessages.orEmpty().mapNotNull(chatMessageConverter::convertChatMessage) }
            .subscribeBy(
                onError = { endlessListManager.error(null, null, it) },
                onSuccess = { endlessListManager.set(it) }
            )
            .addTo(disposables)
    }

    /**
     * Keeps only Message events and parses each JSON payload with Gson. A payload that fails to
     * parse ends this subscription through `onError`, and later control events are then not
     * handled.
     */
    fun observerControlEvents(observable: Observable<PubNubClient.Event>) {
        observable
            .filter(PubNubClient.Event.Message::class.java::isInstance)
            .cast(PubNubClient.Event.Message::class.java)
            .map { gson.fromJson(it.value, ControlChannelDto::class.java) }
            .subscribeBy(
                onError = { Timber.e(it, "failed to process control channel event") },
                onNext = ::handleControlEvent
            )
            .addTo(disposables)
    }

    fun observerLiveStreamEvents(observable: Observable<PubNubClient.Event>) {
        observable
            .filter(PubNubClient.Event.Message::class.java::isInstance)
            .cast(PubNubClient.Event.Message::class.java)
            .map {
                // A payload can convert to several messages, but `onNext` below uses only the
                // first of them.
                gson.fromJson(it.value, ChatPubNubMessage::class.java)
                    .message.orEmpty().mapNotNull(chatMessageConverter::convertChatMessage)
            }
            .subscribeBy(
                onError = { Timber.e(it, "failed to process control channel event") },
                onNext = { messages ->
                    messages.firstOrNull()?.let { message ->
                        // Only add the message if one with the same id is not already listed
                        if (endlessListManager.list.value?.list?.firstOrNull { it.id == message.id } == null) {
                            // Adds the message at the front of the list. Checking the id first
                            // means a message already in the list, from the history for example,
                            // is not shown twice.
                            endlessListManager.appendBegginig(message)
                        }
                    }
                }
            )
            .addTo(disposables)
    }

    fun handleControlEvent(event: ControlChannelDto) {
        // The group check comes first: a group that `hasGroup` rejects gives
        // NOT_ALLOWED_PRIVATE_GROUP, and the event's action is ignored.
        if (hasGroup(event.groupId).not()) {
            statusRelay.accept(ChatConnectionStatus.NOT_ALLOWED_PRIVATE_GROUP)
            return
        }
        val isFinished = event.action == ControlChannelActionDto.FINISHED_STREAM
        val isEnded = event.action == ControlChannelActionDto.END_STREAM
        // FINISHED_STREAM or END_STREAM gives STREAM_FINISHED, and PREPARING_STREAM or STREAMING
        // gives ALLOWED. Any other action leaves the status unchanged.
        if (isFinished || isEnded) {
            statusRelay.accept(ChatConnectionStatus.STREAM_FINISHED)
        } else {
            val isPreparing = event.action == ControlChannelActionDto.PREPARING_STREAM
            val isStreaming = event.action == ControlChannelActionDto.STREAMING
            if (isPreparing || isStreaming) {
                statusRelay.accept(ChatConnectionStatus.ALLOWED)
            }
        }
    }

    // Sends a heartbeat for the chat session every 3 seconds
    fun startHeartbeat(sessionId: Long) {
        // Disposing first stops a second `join` from running two heartbeats. The first tick comes
        // after 3 seconds, not at once.
        heartbeatDisposable.dispose()
        // `switchMapCompletable` cancels a heartbeat call that is still running when the next tick
        // comes. `onErrorComplete` turns a failed call into completion, so one failure does not
        // stop the interval.
        heartbeatDisposable = Observable.interval(3, TimeUnit.SECONDS)
            .doOnSubscribe { Timber.d("start heartbeat") }
            .switchMapCompletable { chatService.sendChatHeartbeat(sessionId).onErrorComplete() }
            .subscribeBy(
                onError = { Timber.e(it, "Heartbeat crashed") }
            )
    }

    fun subscribeToChannel(livestreamId: String) {
        val firstChannel = PubNubClient.ChannelName.ControlV2
        val secondChannel = PubNubClient.ChannelName.Value("livestreams.$livestreamId")
        // `share` lets both filtered branches below use one upstream subscription to
        // `observeChannels`, where each would otherwise subscribe on its own.
        val eventObservable = pubNubClient.observeChannels(listOf(firstChannel, secondChannel)).share()

        eventObservable
            .filter { it.channelName == firstChannel }
            .let { observerControlEvents(it) }

        eventObservable
            .filter { it.channelName == secondChannel }
            .let { observerLiveStreamEvents(it) }

    }

    override fun onSend(messageInputWidgetVM: MessageInputWidgetVM, content: String) {
        val livestreamId = livestreamId ?: return
        // Each send gets a new random UUID. `completeSend` runs on both success and failure, so
        // the input widget is released either way; a failure also posts a one-time `true` event to
        // `sendErrorLiveData`.
        val uuid = UUID.randomUUID().toString()
        chatService.sendChatMessage(livestreamId, uuid, content)
            .subscribeBy(
                onError = {
                    sendErrorLiveData.postValue(SingleUseEvent(true))
                    messageInputWidgetVM.completeSend()
                },
                onComplete = { messageInputWidgetVM.completeSend() })
            .addTo(disposables)
    }

    override fun onCleared() {
        // `clear` disposes every subscription held in the composite. The heartbeat is disposed on
        // its own line because it is not in `disposables`.
        disposables.clear()
        heartbeatDisposable.dispose()
    }

    companion object
}
