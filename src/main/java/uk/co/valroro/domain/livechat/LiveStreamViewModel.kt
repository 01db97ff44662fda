/*
 * Drives a live stream screen. It decides whether the user may watch, waits for the stream to go
 * live, fetches its source URL, builds a broadcast player and maps player and stream events to a
 * small player state for the UI. Loading starts in init: load() emits Loading, then either
 * BehindPaywall, or PreparingStream followed by StreamReady once a LIVE event arrives, and posts
 * each one to state. Server status events for the current streamId and locally raised OFF events
 * merge into one shared stream, whose latest value is kept in streamState. Once StreamReady is
 * posted, that stream also feeds a 60 second timeout and the player state rules in
 * requestPlayerState.
 */
package uk.co.valroro.domain.livechat

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.bambuser.broadcaster.BroadcastPlayer
import com.bambuser.broadcaster.PlayerState
import com.jakewharton.rxrelay2.PublishRelay
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.functions.Function
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException
import timber.log.Timber
import uk.co.valroro.disciple.R
import uk.co.valroro.disciple.core.repository.app.AppRepository
import uk.co.valroro.disciple.core.repository.groups.GroupsRepository
import uk.co.valroro.disciple.core.service.messaging.dto.LiveStreamStateDto
import uk.co.valroro.domain.livechat.data.FetchLiveStreamSourceURLResponse
import uk.co.valroro.domain.livechat.data.GetLiveStreamRequiredSubscription
import uk.co.valroro.domain.livechat.data.LiveStreamState
import uk.co.valroro.domain.livechat.domain.FetchLiveStreamUrl
import uk.co.valroro.domain.livechat.domain.ObserveLiveStreamStatus
import uk.co.valroro.feature.paywall.domain.RestoreOwnedSubscriptions
import uk.co.valroro.feature.paywall.domain.SubscriptionPlan
import java.net.HttpURLConnection
import java.util.concurrent.TimeUnit
import javax.inject.Inject

@HiltViewModel
class LiveStreamViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val application: Application,
    private val appRepository: AppRepository,
    private val getLiveStreamRequiredSubscription: GetLiveStreamRequiredSubscription,
    private val broadcastPlayerFactory: BroadcastPlayerFactory,
    private val playerDimensions: PlayerDimensions,
    private val restoreOwnedSubscriptions: RestoreOwnedSubscriptions,
    private val fetchLiveStreamUrl: FetchLiveStreamUrl,
    groupsRepository: GroupsRepository,
    observeLiveStreamStatus: ObserveLiveStreamStatus
) : ViewModel() {
    /**
     * The only player this view model holds. createPlayer closes the previous one before replacing
     * it, and onCleared closes the last one.
     */
    private var broadcastPlayer: BroadcastPlayer? = null

    private val stateData = MutableLiveData<State>()
    val state: LiveData<State> = stateData

    private val playerStateData = MutableLiveData<LiveStreamPlayerState>()
    val playerState: LiveData<LiveStreamPlayerState> = playerStateData

    /**
     * Both start already disposed, so the first dispose() in stopStreamMonitorWithDelay or load
     * does nothing and onCleared can always dispose them.
     */
    private var streamMonitor: Disposable = Disposables.disposed()
    private var loadDisposable: Disposable = Disposables.disposed()

    /**
     * Shared by every player created here. Each initializeStream waits for the first
     * OnBroadcastLoaded pushed after it subscribes, and a PublishRelay does not replay earlier
     * values.
     */
    private val broadcastLoadedRelay = PublishRelay.create<OnBroadcastLoaded>()
    private val disposables = CompositeDisposable()
    /**
     * Carries only the OFF events raised by notifyStreamFinished into liveStream.
     */
    private val streamStateRelay = PublishRelay.create<LiveStreamState>()

    /**
     * Latest state seen on liveStream, OFF until the first event arrives. Both the timeout check
     * and onPlayerStateChanged read it.
     */
    private var streamState: LiveStreamState = LiveStreamState(LiveStreamStateDto.OFF)

    /**
     * share() gives startStreaming and observeLiveStream one upstream subscription, so doOnNext
     * updates streamState once per event. streamId is read from savedStateHandle on each event
     * rather than captured once.
     */
    private val liveStream = observeLiveStreamStatus.any()
        .filter { it.streamId == streamId }
        .mergeWith(streamStateRelay)
        .doOnNext { streamState = it }
        .share()

    /**
     * Passed to the player in createPlayer. Load dimensions go to the relay, and state changes go
     * to onPlayerStateChanged.
     */
    private val broadcastPlayerObserver = object : BroadcastPlayer.Observer {

        override fun onBroadcastLoaded(live: Boolean, width: Int, height: Int) {
            Timber.d("onBroadcastLoaded(live=$live, width=$width, height=$height)")
            broadcastLoadedRelay.accept(OnBroadcastLoaded(width, height))
        }

        override fun onStateChange(state: PlayerState?) {
            onPlayerStateChanged(state)
        }
    }

    /**
     * Each LIVE event restarts this 60 second countdown. If it expires while streamState is still
     * LIVE or STANDBY, an OFF event is raised. For example, LIVE at 0 s and STANDBY at 10 s with
     * nothing after that ends the stream at 60 s.
     */
    private fun stopStreamMonitorWithDelay() {
        streamMonitor.dispose()
        val timerObservable = Single.timer(60, TimeUnit.SECONDS)

        streamMonitor = timerObservable.subscribeBy(
            onError = { Timber.e(it, "Failed to stop stream") },
            onSuccess = {
                when (streamState.type) {
                    LiveStreamStateDto.LIVE, LiveStreamStateDto.STANDBY -> {
                        notifyStreamFinished()
                    }
                    else -> {
                        Timber.d("Stream already finished")
                    }
                }
            }
        )
    }

    /**
     * A 404 restores owned subscriptions and makes one more initializeStream attempt. That attempt
     * has no 404 handling of its own, so its errors reach load, whose retryWhen restarts the whole
     * load after a second on another 404. Every other error is passed on unchanged.
     */
    private fun handleFetchError(e: Throwable, streamId: String): Single<State.Initialized.StreamReady> {
        return when (e) {
            is HttpException ->
                when (e.code()) {
                    HttpURLConnection.HTTP_NOT_FOUND -> {
                        restoreOwnedSubscriptions()
                            .andThen(initializeStream(streamId))
                    }
                    else -> {
                        Single.error(e)
                    }
                }
            else -> {
                Single.error(e)
            }
        }
    }

    /**
     * Runs after the property initializers above it, so disposables, the relays and liveStream
     * already exist when load() and observeLiveStream() use them.
     */
    init {
        groupsRepository
            .loadGroupsIfNeeded()
            .addTo(disposables)

        load()
        observeLiveStream()
    }

    /**
     * The new player is built before the old one is closed, so broadcastPlayer always points at
     * the newest instance. load() starts the source, after which onBroadcastLoaded fills the
     * returned relay.
     */
    private fun createPlayer(response: FetchLiveStreamSourceURLResponse): Pair<BroadcastPlayer, PublishRelay<OnBroadcastLoaded>> {
        val broadcastPlayer = this.broadcastPlayerFactory.create(response.streamUrl, response.applicationId, broadcastPlayerObserver)

        this.broadcastPlayer?.close()
        this.broadcastPlayer = broadcastPlayer

        broadcastPlayer.load()

        return Pair(broadcastPlayer, this.broadcastLoadedRelay)
    }

    fun clearSurfaceView() {
        broadcastPlayer?.setSurfaceView(null)
    }

    private fun fetchStreamUrl(streamId: String): Single<State.Initialized.StreamReady> {
        return initializeStream(streamId)
            .onErrorResumeNext(Function { error ->
                Timber.w("Received error while fetching live stream url", error)
                handleFetchError(error, streamId)
            })
            .doOnSuccess { Timber.d("Fetched stream url for streamId=$streamId url=$it") }
    }

    /**
     * The repository message takes priority; the bundled string resource is used only when it
     * returns null.
     */
    private fun createPreparingStream(): State.Initialized.PreparingStream {
        val message = appRepository.liveStreamHoldingMessage() ?: application.getString(R.string.live_stream_holding_message)
        return State.Initialized.PreparingStream(message)
    }

    val streamId: String?
        get() = savedStateHandle.get<String>("ARG_ID")

    /**
     * Completes only after the new player reports its dimensions. For example, width 1280 and
     * height 720 are passed to formatAspectRatio to build dimensionRatio.
     */
    private fun initializeStream(streamId: String): Single<State.Initialized.StreamReady> {
        return fetchLiveStreamUrl.fetchUrl(streamId)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { Timber.d("Fetching stream url for streamId=$streamId") }
            .flatMap {
                val (player, relay) = createPlayer(it)
                relay.take(1)
                    .firstOrError()
                    .map { broadcast ->
                        val dimensionRatio = playerDimensions.formatAspectRatio(broadcast.width, broadcast.height)
                        Timber.d("Received stream of width=${broadcast.width} height=${broadcast.height} ratio=$dimensionRatio")
                        State.Initialized.StreamReady(
                            player = player,
                            dimensionRatio = dimensionRatio
                        )
                    }
            }
    }

    /**
     * Stops the load chain, group loading, the stream observer and any pending timeout, then
     * releases the player.
     */
    override fun onCleared() {
        disposables.clear()
        broadcastPlayer?.close()
        streamMonitor.dispose()
        loadDisposable.dispose()
    }

    /**
     * State.Error also uses this method as its retry action. Disposing the previous subscription
     * first keeps a single load chain posting states. postValue is needed because the work runs on
     * the io scheduler. takeUntil lets BehindPaywall through and then completes the chain.
     */
    fun load() {
        loadDisposable.dispose()

        val loadObservable = loadState()
            .subscribeOn(Schedulers.io())
            .doOnNext { Timber.d("loadState() $it") }
            .takeUntil { it is State.Initialized.BehindPaywall }
            .retryWhen(notFound())

        loadDisposable = loadObservable.subscribeBy(
            onError = {
                Timber.e(it, "Failed to load live stream state")
                stateData.postValue(State.Error(it, ::load))
            },
            onNext = {
                stateData.postValue(it)
            }
        )
    }

    /**
     * Loading always comes first. An empty list of required subscriptions means the stream can be
     * watched: PreparingStream is shown, then startStreaming waits for LIVE and adds StreamReady.
     * A non-empty list yields only BehindPaywall.
     */
    private fun loadState(): Observable<State> {
        val checkStreaming = getLiveStreamRequiredSubscription()
            .toObservable()
            .flatMap { requiredSubscriptions ->
                when {
                    requiredSubscriptions.isEmpty() -> {
                        Timber.d("The user did purchase any plan")
                        Observable.just<State>(createPreparingStream())
                            .concatWith(startStreaming())
                    }
                    else -> {
                        Timber.d("The user did not purchase any plan")
                        Observable.just<State>(State.Initialized.BehindPaywall(requiredSubscriptions))
                    }
                }
            }

        return Observable.just<State>(State.Loading)
            .mergeWith(checkStreaming)
    }

    /**
     * Used with retryWhen. Each 404 resubscribes to loadState after one second, so Loading is
     * posted again, and with no retry count, repeated 404s keep retrying every second. Any other
     * error ends the chain and reaches the onError in load.
     */
    private fun notFound(): (Observable<Throwable>) -> Observable<Long> = {
        it.flatMap { error ->
            when {
                error is HttpException && error.code() == HttpURLConnection.HTTP_NOT_FOUND -> {
                    Observable.timer(1, TimeUnit.SECONDS)
                }
                else -> {
                    Observable.error(error)
                }
            }
        }
    }

    /**
     * The OFF event passes through liveStream like a server event, so streamState becomes OFF and
     * player events are ignored until another state arrives.
     */
    private fun notifyStreamFinished() {
        Timber.d("Notifying stream finish")
        streamStateRelay.accept(LiveStreamState(LiveStreamStateDto.OFF))
    }

    /**
     * Events that arrive before StreamReady is posted are dropped here, so the LIVE event that
     * starts streaming does not itself start the timeout. For each event, timer handling runs
     * before the player state transition.
     */
    private fun observeLiveStream() {
        liveStream
            .filter { state.value is State.Initialized.StreamReady }
            .subscribeBy(
                onError = { Timber.e(it, "Failed to observe liveStreamStateSubject()") },
                onNext = { liveStreamState ->
                    onStreamStateReceived(liveStreamState)
                    onStreamStateChanged(liveStreamState)
                }
            )
            .addTo(disposables)
    }

    /**
     * Nothing happens until the player has posted a first state.
     */
    private fun onStreamStateChanged(streamState: LiveStreamState) {
        Timber.d("exoPlayerFragmentVM on stream state changed ${streamState.type.name}")

        playerState.value?.let {
            requestPlayerState(it.nextState(streamState.type))
        }
    }

    /**
     * While streamState is OFF, player events are ignored. COMPLETED or CLOSED raise OFF through
     * liveStream instead of setting a player state directly.
     */
    private fun onPlayerStateChanged(playerState: PlayerState?) {
        playerState ?: return
        if (streamState.type == LiveStreamStateDto.OFF) {
            return
        }
        when (playerState) {
            PlayerState.CONSTRUCTION, PlayerState.BUFFERING, PlayerState.LOADING -> {
                requestPlayerState(LiveStreamPlayerState.Buffering)
            }
            PlayerState.PLAYING, PlayerState.PAUSED -> {
                requestPlayerState(LiveStreamPlayerState.Stream)
            }
            PlayerState.ERROR -> {
                requestPlayerState(LiveStreamPlayerState.Error(PlayerError.StreamError))
            }
            PlayerState.COMPLETED, PlayerState.CLOSED -> {
                notifyStreamFinished()
            }
            else -> {
                // do nothing
            }
        }
    }

    /**
     * Checks the request against the last posted value and skips it if equal. A Buffering request
     * keeps a current UserConnectivity or StreamError error, so Error(StreamError) followed by
     * Buffering stays Error(StreamError). An Error request while in Finish keeps Finish. Any state
     * type not listed keeps the current state.
     */
    private fun requestPlayerState(liveStreamPlayerState: LiveStreamPlayerState) {
        val currentState = playerState.value
        val newState = liveStreamPlayerState

        Timber.i("$ Requesting state change from: ${currentState} to: ${liveStreamPlayerState.javaClass.simpleName}")

        if (currentState == newState) {
            Timber.i("Requesting the same state ${liveStreamPlayerState.javaClass.simpleName}")
            return
        }
        var stateToChange: LiveStreamPlayerState? = newState
        when (newState) {
            LiveStreamPlayerState.Stream,
            LiveStreamPlayerState.Standby,
            LiveStreamPlayerState.Finish -> {
            } // everything is fine
            LiveStreamPlayerState.Buffering -> {
                if (currentState is LiveStreamPlayerState.Error) {
                    if (currentState.playerError == PlayerError.UserConnectivity || currentState.playerError == PlayerError.StreamError) {
                        stateToChange = currentState
                    }
                }
            }
            is LiveStreamPlayerState.Error -> {
                when (currentState) {
                    LiveStreamPlayerState.Finish -> {
                        stateToChange = LiveStreamPlayerState.Finish
                    }
                    else -> {
                    }
                }
            }
            else -> {
                stateToChange = currentState
            }
        }

        Timber.i("setting new state to player ${currentState?.javaClass?.simpleName} ${stateToChange?.javaClass?.simpleName}")
        playerStateData.postValue(stateToChange)
    }

    private fun onStreamStateReceived(liveStreamState: LiveStreamState) {
        when (liveStreamState.type) {
            LiveStreamStateDto.LIVE -> {
                stopStreamMonitorWithDelay()
            }
            // STANDBY leaves the pending timer running, so the stream only ends if no LIVE event
            // arrives before the 60 second timeout.
            LiveStreamStateDto.STANDBY -> {
                Timber.d("Stream on standby")
            }
            else -> Timber.i("Stream received ${liveStreamState.type}")
        }
    }

    /**
     * Waits for the first LIVE event with a non-null streamId, since fromCallable gives an empty
     * Maybe for null, then fetches its URL. firstOrError fails if liveStream completes first.
     */
    private fun startStreaming() = liveStream
        .doOnNext { Timber.d("Looking for live stream state. Received $it") }
        .filter { it.type == LiveStreamStateDto.LIVE }
        .flatMapMaybe { Maybe.fromCallable { it.streamId } }
        .take(1)
        .firstOrError()
        .flatMap { fetchStreamUrl(it) }

    data class OnBroadcastLoaded(val width: Int, val height: Int)

    sealed class State {
        object Loading : State()

        /**
         * action is the retry callback; load passes itself.
         */
        data class Error(val throwable: Throwable, val action: (() -> Unit)?) : State()

        sealed class Initialized : State() {
            fun isBehindPaywall() = this is BehindPaywall

            data class BehindPaywall(val requiredSubscriptions: List<SubscriptionPlan>) : Initialized()

            data class PreparingStream(val message: CharSequence) : Initialized()

            /**
             * dimensionRatio is the string built by PlayerDimensions.formatAspectRatio from the
             * reported width and height.
             */
            data class StreamReady(val player: BroadcastPlayer, val dimensionRatio: String) : Initialized()
        }
    }

    companion object
}
