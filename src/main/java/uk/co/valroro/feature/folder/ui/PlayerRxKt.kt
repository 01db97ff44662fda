/*
 * Turns Media3 `Player` listener callbacks into RxJava streams for errors, batched events,
 * playing-state changes and metadata changes. Each public function uses `Observable.create`, so
 * every subscription builds its own `Player.Listener` and forwards callbacks into its emitter
 * through `emitIfActive`. Before the listener is added to the player, a cancellable is registered
 * on the emitter, so disposing the subscription removes that same listener instance. Subscription
 * and delivery both happen on the Android main thread.
 */
package uk.co.valroro.feature.folder.ui

import androidx.media3.common.MediaMetadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Emits each error the player reports. The listener only exists while there is a subscriber, so
 * errors raised before subscribing are not replayed.
 */
fun Player.onError(): Observable<PlaybackException> {
    return Observable.create<PlaybackException> { subscriber ->
        addErrorListener(subscriber)
    }
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(AndroidSchedulers.mainThread())
}

private fun Player.addErrorListener(
    subscriber: ObservableEmitter<PlaybackException>,
) {
    val listener = object : Player.Listener {
        override fun onPlayerErrorChanged(error: PlaybackException?) {
            // `onPlayerErrorChanged` receives null when an error is cleared; that case emits
            // nothing, so the stream carries only actual errors.
            if (error != null) {
                subscriber.emitIfActive(error)
            }
        }
        override fun onPlayerError(error: PlaybackException) {
            subscriber.emitIfActive(error)
        }
    }

    // Disposing the subscription runs this and detaches exactly the listener created above.
    // Without it, the player would keep a reference to the listener and the emitter after
    // disposal.
    subscriber.setCancellable {
        removeErrorListener(listener)
    }

    addListener(listener)
}

private fun Player.removeErrorListener(
    listener: Player.Listener,
) {
    removeListener(listener)
}

/**
 * The player itself is emitted with each `Events` batch, so a subscriber can read current player
 * state while handling the events.
 */
fun Player.onEvents(): Observable<Pair<Player, Player.Events>> {
    return Observable.create<Pair<Player, Player.Events>> { subscriber ->
        addEventsListener(subscriber)
    }
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(AndroidSchedulers.mainThread())
}

private fun Player.addEventsListener(
    subscriber: ObservableEmitter<Pair<Player, Player.Events>>,
) {
    val listener = object : Player.Listener {
        override fun onEvents(player: Player, events: Player.Events) {
            subscriber.emitIfActive(player to events)
        }
    }

    subscriber.setCancellable {
        removeEventsListener(listener)
    }

    addListener(listener)
}

private fun Player.removeEventsListener(
    listener: Player.Listener,
) {
    removeListener(listener)
}

fun Player.onIsPlayingChanged(): Observable<Boolean> {
    return Observable.create<Boolean> { subscriber ->
        addIsPlayingListener(subscriber)
    }
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(AndroidSchedulers.mainThread())
}

private fun Player.addIsPlayingListener(
    subscriber: ObservableEmitter<Boolean>,
) {
    val listener = object : Player.Listener {
        // Emits both transitions: true when playback starts and false when it stops.
        override fun onIsPlayingChanged(playing: Boolean) {
            subscriber.emitIfActive(playing)
        }
    }

    subscriber.setCancellable {
        removeIsPlayingListener(listener)
    }

    addListener(listener)
}

private fun Player.removeIsPlayingListener(
    listener: Player.Listener,
) {
    removeListener(listener)
}

fun Player.onMediaMetadataChanged(): Observable<MediaMetadata> {
    return Observable.create<MediaMetadata> { subscriber ->
        addMediaMetadataListener(subscriber)
    }
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(AndroidSchedulers.mainThread())
}

private fun Player.addMediaMetadataListener(
    subscriber: ObservableEmitter<MediaMetadata>,
) {
    val listener = object : Player.Listener {
        override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {
            subscriber.emitIfActive(mediaMetadata)
        }
    }

    subscriber.setCancellable {
        removeMediaMetadataListener(listener)
    }

    addListener(listener)
}

private fun Player.removeMediaMetadataListener(
    listener: Player.Listener,
) {
    removeListener(listener)
}

/**
 * Skips `onNext` once the emitter is disposed. A callback that arrives after disposal is therefore
 * dropped rather than pushed downstream.
 */
fun <T : Any> ObservableEmitter<T>.emitIfActive(emission: T) {
    if (!isDisposed) onNext(emission)
}
