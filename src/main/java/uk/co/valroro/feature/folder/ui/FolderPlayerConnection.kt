/*
 * Connects a lifecycle owner to the folder playback service through a media controller, and turns
 * the player's events into one combined State held in LiveData. On ON_CREATE it gets the
 * application context, builds a controller from a factory fetched through a Hilt entry point, and
 * waits for it. When the controller is ready, it is published and its playing state is observed,
 * scoped to the same owner. On ON_DESTROY the stored future is released and cleared.
 */
package uk.co.valroro.feature.folder.ui

import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.toLiveData
import androidx.lifecycle.MutableLiveData
import androidx.media3.common.Player
import androidx.media3.session.MediaController
import androidx.media3.session.SessionToken
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.MoreExecutors
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import io.reactivex.BackpressureStrategy
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import timber.log.Timber

/**
 * Manages connection between a lifecycle owner and [FolderPlaybackService].
 */
class FolderPlayerConnection : LifecycleEventObserver {

    /**
     * The Hilt entry point lets this class, which is built directly rather than injected, fetch
     * the factory from the singleton component.
     */
    @dagger.hilt.EntryPoint
    @InstallIn(SingletonComponent::class)
    interface EntryPoint {
        fun mediaControllerFactory(): MediaControllerFactory
    }

    data class State(
        val playerHasTimeline: Boolean,
        val isPlayerPlaying: Boolean
    )

    /**
     * These mutable holders back the read-only playerState and mediaController views.
     */
    private val playingState = MutableLiveData<State>()
    private val controller = MutableLiveData<MediaController>()
    val playerState: LiveData<State> get() = playingState
    val mediaController: LiveData<MediaController> get() = controller

    /**
     * Set on ON_CREATE and cleared on ON_DESTROY, so the controller can be released.
     */
    private var controllerFuture: ListenableFuture<MediaController>? = null

    /**
     * Observes the player's playing state while [owner] is active.
     */
    fun observePlayingState(player: Player, owner: LifecycleOwner) {
        val isPlayingChanges = player.onIsPlayingChanged()

        // Each subscription reads isPlaying again on the main thread, so every timer tick gets a
        // fresh value.
        val checkIsPlaying = Observable
            .fromCallable { player.isPlaying }
            .subscribeOn(AndroidSchedulers.mainThread())

        // Initial check, then a check every second, plus change events
        val checkIsPlayingWithTimer = checkIsPlaying
            .mergeWith(
                Observable
                    .interval(1, TimeUnit.SECONDS)
                    .flatMap { checkIsPlaying }
            )
            .mergeWith(isPlayingChanges)

        // Each playing flag is paired with a fresh read of the error and timeline. For example,
        // playing true, no error and an empty timeline gives State(false, true).
        val onPlaying = checkIsPlayingWithTimer
            .flatMap { isPlayerPlaying ->
                Observable
                    .fromCallable {
                        val error = player.playerError
                        val hasNoError = error == null
                        val hasTimeline = !player.currentTimeline.isEmpty

                        if (error != null) {
                            Timber.e(error, "Player encountered error hiding control")
                        }

                        State(hasNoError && hasTimeline, isPlayerPlaying)
                    }
                    .subscribeOn(AndroidSchedulers.mainThread())
            }

        // Any error event forces both flags to false.
        val onError = player.onError()
            .map {
                State(
                    playerHasTimeline = false,
                    isPlayerPlaying = false
                )
            }

        // LATEST keeps only the newest state if the consumer falls behind. A stream error is
        // logged and becomes an all-false State, after which the stream ends.
        val playingStateSource = onPlaying
            .mergeWith(onError)
            .toFlowable(BackpressureStrategy.LATEST)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(AndroidSchedulers.mainThread())
            .doOnError {
                Timber.e(it, "Error observing player state")
            }
            .onErrorReturn {
                State(
                    playerHasTimeline = false,
                    isPlayerPlaying = false
                )
            }

        // The LiveData subscribes to the flowable only while it has active observers, and the
        // observer is removed when the owner is destroyed.
        playingStateSource
            .toLiveData()
            .observe(owner, playingState::setValue)
    }

    //region Lifecycle
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_CREATE) {
            // Owners that are neither an activity nor a fragment give no context, so no controller
            // is created for them.
            val context = when (source) {
                is ComponentActivity -> source.applicationContext
                is Fragment -> source.requireActivity().applicationContext
                else -> null
            } ?: return

            val entryPoint = EntryPoints.get(context, EntryPoint::class.java)
            val mediaControllerFactory = entryPoint.mediaControllerFactory()

            val controllerFuture = mediaControllerFactory.createController(
                context,
                SessionToken(context, ComponentName(context, FolderPlaybackService::class.java))
            )
            // directExecutor runs the listener on whichever thread completes the future.
            controllerFuture.addListener(
                {
                    val controller = try {
                        controllerFuture.get()
                    } catch (e: Exception) {
                        Timber.e(e, "controller failed to connect")
                        return@addListener
                    }

                    // postValue is used because this listener may not run on the main thread.
                    this.controller.postValue(controller)
                    observePlayingState(controller!!, source)
                },
                MoreExecutors.directExecutor()
            )

            this.controllerFuture = controllerFuture
        }

        if (event == Lifecycle.Event.ON_DESTROY) {
            // releaseFuture cancels a pending connection or releases a controller that has already
            // connected.
            controllerFuture?.let(MediaController::releaseFuture)
            controllerFuture = null
        }
    }
    //endregion
}
