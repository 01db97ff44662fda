/*
 * Turns a PlayerView and its ExoPlayer into one Rx stream of combined player state, built from two
 * callback-backed sources. One source follows controller visibility and the other follows playback
 * state changes and errors. combineLatest joins them, and each source registers its listener on
 * subscribe and removes it on dispose. combineLatest waits until both sources have emitted.
 * Visibility emits at once, but playback only emits on a change or an error, so nothing arrives
 * until the first such callback.
 */
package uk.co.valroro.domain.video

import android.view.View
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import io.reactivex.Observable
import io.reactivex.functions.BiFunction

fun PlayerView.observeCombinedState(): Observable<PlayerCombinedState> {
    // Throws IllegalArgumentException when no player is set or the player is not an ExoPlayer.
    val player = requireNotNull(player as? ExoPlayer) {
        "You need to set ExoPlayer instance before calling onCombinedStateChanged()"
    }
    // isPlaying is read from the player at combine time, not carried in the event, so it reflects
    // the moment either source fires.
    return Observable.combineLatest(
        player.observePlaybackStateChanged(), observeControllerVisibility(),
        BiFunction<PlayerListenerEvent, Boolean, PlayerCombinedState> { event, controllerVisible ->
            PlayerCombinedState(event.playbackState, controllerVisible, player.isPlaying, event.playbackException)
        }
    )
}

private fun PlayerView.observeControllerVisibility(): Observable<Boolean> = Observable.create { emitter ->
    val listener = PlayerView.ControllerVisibilityListener { visibility ->
        if (!emitter.isDisposed) {
            emitter.onNext(visibility == View.VISIBLE)
        }
    }

    if (!emitter.isDisposed) {
        setControllerVisibilityListener(listener)
        emitter.setCancellable {
            // The cast to the nullable ControllerVisibilityListener type picks that setter
            // overload for the null argument.
            setControllerVisibilityListener(null as PlayerView.ControllerVisibilityListener?)
        }
        emitter.onNext(isControllerFullyVisible)
    }
}

private fun ExoPlayer.observePlaybackStateChanged(): Observable<PlayerListenerEvent> = Observable.create { emitter ->
    val listener: Player.Listener = object : Player.Listener {
        override fun onPlaybackStateChanged(state: Int) {
            if (!emitter.isDisposed) {
                emitter.onNext(PlayerListenerEvent(state))
            }
        }

        override fun onPlayerError(error: PlaybackException) {
            if (!emitter.isDisposed) {
                // Errors reuse the player's current playbackState, so the event carries both the
                // state and the exception.
                emitter.onNext(PlayerListenerEvent(playbackState, error))
            }
        }
    }

    if (!emitter.isDisposed) {
        addListener(listener)
        emitter.setCancellable {
            removeListener(listener)
        }
    }
}
