/*
 * Answers a Media3 library session. The root is a fixed browsable item with no children, and any
 * other parent id is loaded as album or folder items, chosen by a boolean in the request extras.
 * Rx Singles from the loaders and from PrepareMediaItems become ListenableFutures through a
 * private helper. That helper adds each subscription to the shared CompositeDisposable, and
 * disposing this callback is delegated to that same CompositeDisposable.
 */
package uk.co.valroro.feature.folder.data

import android.os.Bundle
import androidx.annotation.OptIn
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.util.UnstableApi
import androidx.media3.session.LibraryResult
import androidx.media3.session.MediaLibraryService.LibraryParams
import androidx.media3.session.MediaLibraryService.MediaLibrarySession
import androidx.media3.session.MediaSession
import androidx.media3.session.MediaSession.ControllerInfo
import com.google.common.collect.ImmutableList
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.SettableFuture
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import timber.log.Timber
import java.io.IOException

/**
 * Media library callback that serves browsable media items loaded from the API.
 */
@OptIn(UnstableApi::class)
class ApiMediaLibrarySessionCallback(
    private val prepareMediaItems: PrepareMediaItems,
    private val getAlbumMediaItems: GetAlbumMediaItems,
    private val getFolderMediaItems: GetFolderMediaItems,
    private val disposables: CompositeDisposable
) : MediaLibrarySession.Callback, Disposable by disposables {

    /**
     * Gives the callback a new CompositeDisposable of its own.
     */
    constructor(
        prepareMediaItems: PrepareMediaItems,
        getAlbumMediaItems: GetAlbumMediaItems,
        getFolderMediaItems: GetFolderMediaItems
    ) : this(prepareMediaItems, getAlbumMediaItems, getFolderMediaItems, CompositeDisposable())

    /**
     * The resolved items are copied into a mutable list because the callback signature needs one,
     * and the future takes either the value or the Single's error.
     */
    override fun onAddMediaItems(
        mediaSession: MediaSession,
        controller: ControllerInfo,
        mediaItems: MutableList<MediaItem>
    ): ListenableFuture<MutableList<MediaItem>> =
        prepareMediaItems.resolveMediaItems(mediaItems)
            .doOnSuccess { items ->
                Timber.i("onAddMediaItems items=$items")
            }
            .map { items -> items.toMutableList() }
            .toListenableFuture()

    override fun onGetLibraryRoot(
        session: MediaLibrarySession,
        browser: ControllerInfo,
        params: LibraryParams?
    ): ListenableFuture<LibraryResult<MediaItem>> {
        // The root can be browsed but not played, so controllers open it rather than start
        // playback; the request params are echoed back in the result.
        val rootMediaItem = MediaItem.Builder()
            .setMediaId(ROOT_MEDIA_ID)
            .setMediaMetadata(
                MediaMetadata.Builder()
                    .setTitle("Root Folder")
                    .setIsBrowsable(true)
                    .setIsPlayable(false)
                    .build()
            )
            .build()
        return Futures.immediateFuture(LibraryResult.ofItem(rootMediaItem, params))
    }

    override fun onGetChildren(
        session: MediaLibrarySession,
        browser: ControllerInfo,
        parentId: String,
        page: Int,
        pageSize: Int,
        params: LibraryParams?
    ): ListenableFuture<LibraryResult<ImmutableList<MediaItem>>> {

        // The root is checked before the extras, so browsing the root needs no API flag.
        if (parentId == ROOT_MEDIA_ID) {
            // The root has no children of its own
            return Futures.immediateFuture(LibraryResult.ofItemList(ImmutableList.of(), params))
        }

        // Missing params count as empty extras, so such a request fails the key check below.
        val extras = params?.extras ?: Bundle.EMPTY
        if (!extras.containsKey(MUSIC_API_KEY)) {
            // invalid API config
            return Futures.immediateFuture(LibraryResult.ofError(LibraryResult.RESULT_ERROR_BAD_VALUE))
        }

        // True picks album items and false picks folder items, both getting parentId unchanged.
        // Errors are logged and then turned into results, so the future still completes normally:
        // an IOException gives RESULT_ERROR_IO and anything else gives RESULT_ERROR_UNKNOWN.
        return (if (extras.getBoolean(MUSIC_API_KEY))
            getAlbumMediaItems.invoke(parentId)
        else
            getFolderMediaItems.invoke(parentId))
                .doOnSuccess { items ->
                    Timber.i("onGetChildren(parentId=$parentId) items=$items")
                }
                .map { items -> LibraryResult.ofItemList(items, params) }
                .doOnError { error -> Timber.e(error) }
                .onErrorReturn { when (it) {
                    is IOException -> LibraryResult.ofError(LibraryResult.RESULT_ERROR_IO)
                    else -> LibraryResult.ofError(LibraryResult.RESULT_ERROR_UNKNOWN)
                } }
                .toListenableFuture()
    }

    /**
     * Subscribes at once, so the work starts when this is called; success sets the future's value
     * and failure sets its exception.
     */
    private fun <T> Single<T>.toListenableFuture(): ListenableFuture<T> {
        val future = SettableFuture.create<T>()
        subscribe(future::set, future::setException).addTo(disposables)
        return future
    }

    companion object {
        /**
         * onGetChildren compares parentId against this id to spot the root.
         */
        private const val ROOT_MEDIA_ID = "[rootID]"
        private const val MUSIC_API_KEY = "USE_MUSIC_API"
    }
}
