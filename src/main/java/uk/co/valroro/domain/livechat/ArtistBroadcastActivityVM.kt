/*
 * Announces an artist's live stream over the PubNub control channels and keeps it announced with a
 * periodic heartbeat. Each lifecycle step publishes a plain-text message to Control and a DTO to
 * ControlV2, merged so that the step completes only when both publishes complete. startStreaming
 * has to finish before the heartbeat starts, and endSession and finishStreaming stop that
 * heartbeat. Every subscription is added to one CompositeDisposable, which onCleared clears.
 */
package uk.co.valroro.domain.livechat

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber
import uk.co.valroro.disciple.core.repository.account.AccountRepository
import uk.co.valroro.disciple.core.service.messaging.dto.ControlChannelDto
import uk.co.valroro.lib.pubnub.PubNubClient
import uk.co.valroro.lib.pubnub.PubNubClient.ChannelName
import java.util.concurrent.TimeUnit
import javax.inject.Inject

@HiltViewModel
class ArtistBroadcastActivityVM @Inject constructor(
    private val savedState: SavedStateHandle,
    private val accountRepository: AccountRepository,
    private val pubNubClient: PubNubClient,
) : ViewModel() {

    /**
     * Read from saved state on every access, and throws when the key is missing. Because the
     * publish methods read it while building their Completables, a missing key makes the calling
     * method throw at once rather than the stream erroring.
     */
    val groupKey: String
        get() = savedState.get<String>(GROUP_KEY_PARAM)
            ?: throw IllegalArgumentException("can not live stream without a group key")

    /**
     * Null when there is no current user or no accessible group whose key matches groupKey.
     */
    val groupName: String?
        get() = accountRepository.latestUserInstance()?.getFilteredAccessibleGroups()?.find { it.key == groupKey }?.name

    /**
     * postValue lets this be set from any thread. Setting null stores it but leaves liveData
     * holding the last posted id.
     */
    var streamId: Long? = null
        set(value) {
            field = value
            value?.let {
                liveData.postValue(value)
            }
        }

    val liveData = MutableLiveData<Long>()

    private val disposables = CompositeDisposable()
    /**
     * These start out already disposed, so the first dispose() before a reassignment does nothing.
     */
    private var attachDisposable = Disposables.disposed()
    private var heartbeatDisposable = Disposables.disposed()
    private var beginDisposable = Disposables.disposed()

    private fun publish(channelName: ChannelName, message: Any): Completable {
        return pubNubClient.publish(channelName, message)
            .doOnSubscribe {
                Timber.d("Publishing to channel $channelName: $message")
            }
    }

    private fun publishStreaming(heartRate: Long): Completable {
        return publish(ChannelName.Control, "Streaming|$heartRate")
            .mergeWith(publish(ChannelName.ControlV2, ControlChannelDto.streamingStream(groupKey, streamId.toString())))
    }

    fun startStreaming() {
        // Cancels an earlier begin attempt that is still pending, so repeated calls cannot start
        // two heartbeats from the same attempt.
        beginDisposable.dispose()

        beginDisposable = publish(ChannelName.Control, "BeginStreaming")
            .mergeWith(publish(ChannelName.ControlV2, ControlChannelDto.beginStream(groupKey, streamId.toString())))
            .subscribeBy(
                onError = { Timber.e(it, "Error during delayed begin streaming") },
                onComplete = { startStreamingHeartbeat() }
            )

        beginDisposable.addTo(disposables)
    }

    private fun startStreamingHeartbeat() {
        heartbeatDisposable.dispose()
        // The count in each message runs from 0 upward. The interval emits 0, 1, 2, which are
        // published as 1, 2, 3 at 5, 10 and 15 seconds. Because flatMapCompletable is used, one
        // failed publish ends the whole heartbeat.
        val pub0 = publishStreaming(0)

        // Re-announce the stream every 5 seconds after the initial message
        heartbeatDisposable = pub0
            .andThen(
                Observable.interval(5, TimeUnit.SECONDS)
                    .flatMapCompletable { publishStreaming(it.plus(1)) }
            )
            .subscribeBy(onError = {
                Timber.e(it, "Error heartbeat streaming")
            })

        heartbeatDisposable.addTo(disposables)
    }

    fun attach() {
        // Incoming items are ignored and only errors are logged. The subscription stays open until
        // detach or onCleared.
        attachDisposable = pubNubClient.observeChannels(
            listOf(ChannelName.Livestream),
        ).subscribeBy(onError = {
            Timber.e(it, "Error subscribing to livestream channel")
        })

        attachDisposable.addTo(disposables)
    }

    override fun onCleared() {
        // clear() disposes every tracked subscription, including pending timers and heartbeats,
        // and leaves the container usable.
        disposables.clear()
    }

    fun beginSession() {
        // Waits 5 seconds before announcing PreparingStream. The timer's value is passed through
        // unused.
        Single.timer(5, TimeUnit.SECONDS)
            .flatMap {
                publish(ChannelName.Control, "PreparingStream")
                    .mergeWith(publish(ChannelName.ControlV2, ControlChannelDto.preparingStream(streamId.toString(), groupKey)))
                    .andThen(Single.just(it))
            }
            .subscribeBy(onError = { Timber.e(it, "Error during heartbeat") })
            .addTo(disposables)
    }

    fun detach() {
        attachDisposable.dispose()
    }

    fun endSession() {
        // Stops the heartbeat first, so no further Streaming messages follow EndStream.
        heartbeatDisposable.dispose()

        publish(ChannelName.Control, "EndStream")
            .mergeWith(publish(ChannelName.ControlV2, ControlChannelDto.endStream(groupKey, streamId.toString())))
            .subscribeBy(onError = {
                Timber.e(it, "Failed to publish end stream message")
            })
            .addTo(disposables)
    }

    fun finishStreaming() {
        // Same ordering as endSession, but it announces FinishedStreaming instead.
        heartbeatDisposable.dispose()

        publish(ChannelName.Control, "FinishedStreaming")
            .mergeWith(publish(ChannelName.ControlV2, ControlChannelDto.finishedStream(groupKey, streamId.toString())))
            .subscribeBy(onError = {
                Timber.e(it, "Failed to publish finish stream message")
            })
            .addTo(disposables)
    }

    companion object {
        private const val GROUP_KEY_PARAM = "group_key_param"
    }
}
