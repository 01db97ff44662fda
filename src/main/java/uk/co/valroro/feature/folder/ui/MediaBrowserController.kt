/*
 * Connects an activity or fragment to FolderPlaybackService through a media3 MediaBrowser and
 * starts playback of a folder's children on request. Lifecycle events drive the connection.
 * ON_START builds the browser asynchronously and, once it connects, pushes it into a replaying
 * relay. ON_STOP releases it, and ON_DESTROY cancels pending requests. playAlbum waits on that
 * relay for a connected browser, fetches all children of the parent id, queues them starting at
 * the chosen child and plays, then announces the parent and child ids through a one-shot event
 * relay.
 */
package uk.co.valroro.feature.folder.ui

import android.content.ComponentName
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.annotation.OptIn
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.util.UnstableApi
import androidx.media3.session.MediaBrowser
import androidx.media3.session.MediaController
import androidx.media3.session.MediaLibraryService.LibraryParams
import androidx.media3.session.SessionToken
import com.google.common.collect.ImmutableList
import com.google.common.util.concurrent.ListenableFuture
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.atomic.AtomicReference
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import timber.log.Timber
import uk.co.valroro.lib.androidx.lifecycle.SingleUseEvent

@OptIn(UnstableApi::class)
class MediaBrowserController : LifecycleEventObserver {
  /**
   * Lets the controller, which is built with a plain constructor rather than injected, pull its
   * MediaBrowserFactory from the Hilt singleton component.
   */
  @dagger.hilt.EntryPoint
  @InstallIn(SingletonComponent::class)
  interface EntryPoint {
    val mediaBrowserFactory: MediaBrowserFactory
  }

  /**
   * Carries (parentId, childId) once a play request has queued its items and started playback;
   * each value is wrapped so it can be consumed once.
   */
  private val playRelay = PublishRelay.create<SingleUseEvent<Pair<String, String>>>()
  fun playbackRequested(): PublishRelay<SingleUseEvent<Pair<String, String>>> = playRelay
  /**
   * Non-null only between ON_START and ON_STOP, so that ON_STOP can release the browser or cancel
   * a connection still in progress.
   */
  private var controllerFuture: ListenableFuture<MediaBrowser>? = null
  /**
   * Set on ON_START and used by the children listeners; playAlbum only reaches getChildren after a
   * browser was emitted, which happens after this is set.
   */
  private lateinit var mainExecutor: Executor
  /**
   * Replays the latest browser to late subscribers; after ON_STOP it can still hold a released
   * one, which playAlbum's isConnected filter skips until a new browser arrives.
   */
  private val controllerRelay = BehaviorRelay.create<MediaBrowser>()
  private val disposables = CompositeDisposable()

  /**
   * A request made before the browser connects waits for it; errors are only logged, and
   * ON_DESTROY cancels any request still pending.
   */
  fun playAlbum(parentId: String, childId: String, extras: Bundle) {
    controllerRelay
      .filter { it.isConnected }
      .firstElement()
      .flatMapCompletable { playerController ->
        playerController
          .createChildrenSingle(parentId, extras)
          .flatMapCompletable { mediaItems ->
            playerController.playItems(mediaItems, childId)
          }
      }
      .observeOn(AndroidSchedulers.mainThread())
      .subscribeBy(
        onError = { error ->
          Timber.e(error)
        },
        onComplete = {
          val result = parentId to childId
          playRelay.accept(SingleUseEvent(result))
        }
      )
      .addTo(disposables)
  }

  private fun MediaBrowser.createChildrenSingle(parentId: String, extras: Bundle): Single<ImmutableList<MediaItem>> {
    return Single.create { emitter ->
      val params =
        LibraryParams
          .Builder()
          .setExtras(extras)
          .build()
      try {
        // Page 0 with a page size of Int.MAX_VALUE asks for every child in a single page.
        val pendingResult = getChildren(parentId, 0, Int.MAX_VALUE, params)
        // The callback sits in a reference that cancelling the Single clears, so a late result then
        // does nothing (held strongly until then: a weak one let a GC drop the result).
        val listener = AtomicReference {
          val result = pendingResult.get()
          val items = result.value
          // A result without a value, as from a failed lookup, emits nothing.
          if (items != null && !emitter.isDisposed) {
            emitter.onSuccess(items)
          }
        }
        pendingResult.addListener(
          { listener.invokeListener() },
          mainExecutor
        )
        // Disposing the Single clears the reference, so a listener that fires later finds it
        // empty and skips.
        emitter.setCancellable { clearListener(listener) }
      } catch (e: Exception) {
        // Emitting an error after disposal would send it to RxJava's global undeliverable-error
        // handler instead.
        if (!emitter.isDisposed) {
          emitter.onError(e)
        }
      }
    }
  }

  /**
   * get() on the finished result throws CancellationException if the request was cancelled and
   * ExecutionException if it failed; both are logged, and the Single then gets no signal.
   */
  private fun AtomicReference<() -> Unit>.invokeListener() {
    try {
      get()?.invoke()
    } catch (e: CancellationException) {
      Timber.w(e, "controller was released")
    } catch (e: ExecutionException) {
      Timber.e(e, "getChildren failed")
    }
  }

  private fun clearListener(listener: AtomicReference<() -> Unit>) {
    listener.set(null)
  }

  override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
    // Only activities and fragments supply a context; any other owner leaves the controller
    // unconnected.
    if (event == Lifecycle.Event.ON_START) {
      val context =
        when (source) {
          is ComponentActivity -> source.applicationContext

          is Fragment -> source.requireContext().applicationContext

          else -> null
        } ?: return

      mainExecutor = ContextCompat.getMainExecutor(context)
      // TODO is this allowed off of the main thread?
      controllerFuture =
        EntryPoints
          .get(context, MediaBrowserController.EntryPoint::class.java)
          .mediaBrowserFactory
          .createBrowser(
            context,
            SessionToken(
              context,
              ComponentName(context, FolderPlaybackService::class.java)
            )
          )
          .apply {
            // Runs only after the future completes, so the get() in storeController does not
            // block.
            addListener(
              { storeController() },
              mainExecutor
            )
          }
    }

    if (event == Lifecycle.Event.ON_STOP) {
      controllerFuture?.let {
        // Releases a connected browser or cancels a pending connection, in which case
        // storeController catches the CancellationException.
        MediaController.releaseFuture(it)
      }

      // Cleared so a second ON_STOP does not release the same future again.
      controllerFuture = null
    }

    if (event == Lifecycle.Event.ON_DESTROY) {
      // clear(), unlike dispose(), keeps the container usable; disposing pending requests runs
      // their setCancellable, dropping any waiting children listener.
      disposables.clear()
    }
  }

  private fun ListenableFuture<MediaBrowser>.storeController() =
    try {
      controllerRelay.accept(get())
    } catch (e: CancellationException) {
      Timber.w(e, "controller was released")
    } catch (e: ExecutionException) {
      Timber.e(e, "controller failed to connect")
    }

  private fun MediaBrowser.playItems(
    mediaItems: List<MediaItem>,
    mediaId: String
  ): Completable =
    Completable.fromCallable {
      // Runs on the thread that delivered the children, the main executor, because
      // flatMapCompletable subscribes there.
      playFromIndex(mediaItems, mediaId)
    }

  private fun MediaBrowser.playFromIndex(
    mediaItems: List<MediaItem>,
    mediaId: String
  ) {
    // Example: ids [a, b, c] with mediaId b give index 1, while an id not in the list gives -1, so
    // playback starts at 0.
    val index = mediaItems.indexOfFirst { it.mediaId == mediaId }
    val startIndex =
      if (index != -1) {
        index
      } else {
        0
      }
    // C.TIME_UNSET starts the chosen item at its default position.
    playItemsNoCurrentListener(
      mediaItems,
      startIndex,
      C.TIME_UNSET
    )
    prepare()
    play()
  }

  private fun MediaBrowser.play() {
    prepare()
    play()
  }

  private fun MediaBrowser.playItemsNoCurrentListener(
    mediaItems: List<MediaItem>,
    startIndex: Int,
    startPositionMs: Long
  ) {
    setMediaItems(mediaItems, startIndex, startPositionMs)
  }
}

// Creates a controller that follows this activity's lifecycle.
fun ComponentActivity.mediaBrowserController(): MediaBrowserController {
  val controller = MediaBrowserController()
  // Adding the observer replays events up to the current state, so an activity that has already
  // started gets ON_START and connects at once.
  lifecycle.addObserver(controller)
  return controller
}
