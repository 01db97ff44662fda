/*
 * Loads the tracks of one album from the music service and publishes them through an endless-list
 * manager that callers observe. Callers subscribe to list() for state and call reload() to fetch;
 * reload marks the list as loading, converts each returned track and then either sets the result
 * or reports the error. The Disposable returned by reload must be kept to cancel the request.
 */
package uk.co.valroro.disciple.core.repository.music.model.entity

import androidx.annotation.CheckResult
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import uk.co.valroro.disciple.core.kernel.list.EndlessList
import uk.co.valroro.disciple.core.kernel.list.EndlessListManager
import uk.co.valroro.disciple.core.kernel.list.EndlessListManagerImpl
import uk.co.valroro.disciple.core.repository.music.MusicServiceRetrofit
import uk.co.valroro.disciple.core.repository.music.converter.MusicConverters

class MusicAlbumTracksManager(
    private val albumId: String,
    private val musicService: MusicServiceRetrofit,
    private val musicConverters: MusicConverters
)
{
    /**
     * Single source of list state: reload writes to it and list() exposes the same stream, so
     * observers see every loading, data and error update.
     */
    private val manager: EndlessListManager<MusicAlbum> = EndlessListManagerImpl()

    fun list(): Observable<EndlessList<MusicAlbum>> = manager.list

    @CheckResult
    fun reload(): Disposable {
        // Signalled before the request starts, so observers show loading even if the response
        // arrives quickly.
        manager.loading()

        return musicService.getMusicTracks(albumId)
            .map { dto -> dto.tracks.mapNotNull(musicConverters::convertArchiveItem).toList() }
            .subscribeBy(
                onError = { manager.error(null, it.message, it) },
                onSuccess = manager::set
            )
    }
}
