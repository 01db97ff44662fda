package uk.co.valroro.feature.folder.ui

import androidx.annotation.OptIn
import androidx.media3.common.FlagSet
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import timber.log.Timber

/**
 * Interprets various events signalled from the player and emits them as [PlayerViewState] instances.
 */
@OptIn(UnstableApi::class)
class PlayerViewStateStream(private val stateFactory: PlayerViewState.Factory) {

    /**
     * Returns stream of states of [player], each represented by a [PlayerViewState] instance.
     * Once subscribed, this method immediately triggers extraction of player's state,
     * and then waits for further timeline, playback and available commands events signalled from the player
     * to convert them into new [PlayerViewState].
     * When a state holds a positive next update period, another [PlayerViewState] is emitted
     * after this period elapses.
     * States are created and observed on the Android main thread.
     *
     * @param player The player to observe.
     * @param initialUpdatePeriod Value passed to the state factory when creating each state.
     * @return An Observable emitting [PlayerViewState] instances.
     */
    fun eventsAsState(player: Player, initialUpdatePeriod: Long): Observable<PlayerViewState> {
        // All four event streams below share this one source.
        val events = player.onEvents().share()
            .doOnNext { (_, events) -> Timber.d("events=$events") }

        val onTimeline = events
            .filterOnly(Player.EVENT_POSITION_DISCONTINUITY, Player.EVENT_TIMELINE_CHANGED)
            .doOnNext { Timber.d("onTimeline=$it") }

        val onPlaybackChange = events
            .filterOnly(Player.EVENT_PLAYBACK_STATE_CHANGED, Player.EVENT_PLAY_WHEN_READY_CHANGED)
            .doOnNext { Timber.d("onPlaybackChange=$it") }

        val onAvailableCommandsChanged = events
            .filterOnly(Player.EVENT_AVAILABLE_COMMANDS_CHANGED)
            .doOnNext { Timber.d("onAvailableCommandsChanged=$it") }

        // Playback and play-when-ready changes also pass through onPlaybackChange, so one event
        // set carrying them yields a state from each stream.
        val onUpdate = events
            .filter { (_, events) ->
                events.containsAny(
                    Player.EVENT_PLAYBACK_STATE_CHANGED,
                    Player.EVENT_PLAY_WHEN_READY_CHANGED,
                    Player.EVENT_IS_PLAYING_CHANGED
                )
            }
            .doOnNext { Timber.d("onUpdate=$it") }

        // An empty event set stands in for the state at subscription, so the first state is
        // emitted at once without waiting for a player event.
        val onSubscribe = Observable.just(player to Player.Events(FlagSet.Builder().build()))
        return Observable.merge(
            listOf(
                onSubscribe,
                onUpdate,
                onTimeline,
                onPlaybackChange,
                onAvailableCommandsChanged
            )
        )
            .switchMap { (player) -> scheduleUpdates(player, initialUpdatePeriod) }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Keeps a pair when its event set holds at least one of the given event types.
     */
    private fun Observable<Pair<Player, Player.Events>>.filterOnly(
        vararg eventTypes: Int
    ) = filter { (_, events) -> events.containsAny(*eventTypes) }

    private fun scheduleUpdates(player: Player, initialUpdatePeriod: Long) = player.toState(initialUpdatePeriod)
        .flatMap { state ->
            state.nextUpdatePeriod.let { updatePeriod ->
                when (updatePeriod > 0) {
                    // A positive period emits the current state now, then reads a fresh state once
                    // the delay elapses; a period of zero or less emits the state alone.
                    true -> Observable.just(state).mergeWith(
                        Observable.interval(updatePeriod, TimeUnit.MILLISECONDS)
                            .flatMap { player.toState(initialUpdatePeriod) }
                    )

                    else -> Observable.just(state)
                }
            }
        }

    /**
     * The factory runs on the main thread via fromCallable, so each state is read from the player
     * only when a subscription starts, not when this method is called.
     */
    private fun Player.toState(initialUpdatePeriod: Long) =
        Observable.fromCallable { stateFactory.from(this, initialUpdatePeriod) }
            .subscribeOn(AndroidSchedulers.mainThread())
}
