/*
 * Serves music albums from the REST API, keeping one endless-list manager per album type. Callers
 * observe a type's list through getAlbumes and fill it by calling reload, which drives the same
 * manager through loading and then either set or error. Single albums and track managers are built
 * per call and not cached.
 */
package uk.co.valroro.disciple.core.repository.music

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy

import javax.inject.Inject
import javax.inject.Singleton

import retrofit2.Retrofit

import uk.co.valroro.disciple.core.kernel.list.EndlessList
import uk.co.valroro.disciple.core.kernel.list.EndlessListManager
import uk.co.valroro.disciple.core.kernel.list.EndlessListManagerImpl
import uk.co.valroro.disciple.core.repository.music.converter.MusicConverters
import uk.co.valroro.disciple.core.repository.music.model.entity.MusicAlbum
import uk.co.valroro.disciple.core.repository.music.model.entity.MusicAlbumList
import uk.co.valroro.disciple.core.repository.music.model.entity.MusicAlbumTracksManager
import uk.co.valroro.disciple.core.repository.music.model.value.AlbumType2

@Singleton
class MusicRepository @Inject constructor(
        retrofit: Retrofit,
        private val musicConverters: MusicConverters
) {
    private val musicService = retrofit.create(MusicServiceRetrofit::class.java)
    /**
     * Shared between getAlbumes and reload; entries are created on demand and never removed.
     */
    private val albumPerType = mutableMapOf<AlbumType2, EndlessListManager<MusicAlbum>>()

    private fun getManager(type: AlbumType2): EndlessListManager<MusicAlbum> {
        if (!albumPerType.containsKey(type)) {
            albumPerType[type] = EndlessListManagerImpl<MusicAlbum>()
        }
        return albumPerType[type]!!
    }

    fun getAlbum(id: Long): Single<MusicAlbum> =
            musicService.getMusicAlbum(id).map { musicConverters.convertArchiveItem(it.album) }

    fun getAlbumes(albumType: AlbumType2): Observable<EndlessList<MusicAlbum>> =
            getManager(albumType).list

    /**
     * Builds a new tracks manager on each call, handing it the service and the converters.
     */
    fun getTracks(albumId: String): MusicAlbumTracksManager =
            MusicAlbumTracksManager(albumId, musicService, musicConverters)

    /**
     * Returns the subscription so the caller can cancel the request. Errors reach the manager with
     * code -1 and the throwable's message, and on success the whole list is replaced.
     */
    fun reload(albumType: AlbumType2): Disposable {
        val manager = getManager(albumType)
        return musicService.getMusicAlbums(albumType.serverName)
                .doOnSubscribe { manager.loading() }
                .map {
                    // mapNotNull drops archive items that the converter turns into null.
                    MusicAlbumList(it.archiveItems
                            .asSequence()
                            .mapNotNull(musicConverters::convertArchiveItem)
                            .toList())
                }
                .subscribeBy(
                        onError = { manager.error(-1, it.message, it) },
                        onSuccess = { manager.set(it.musicAlbums) }
                )

    }
}
