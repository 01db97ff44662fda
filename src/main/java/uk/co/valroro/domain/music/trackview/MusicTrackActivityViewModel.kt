/*
 * Keeps one album's track list and album details for a screen, exposing both through LiveData.
 * setAlbum builds a tracks manager for the album id, forces it to reload, and forwards each list
 * it emits to tracksLiveData. The album itself is either published straight away or fetched from
 * the repository. The reload and album fetch subscriptions are held in one container that is
 * cleared when the view model is cleared.
 */
package uk.co.valroro.domain.music.trackview

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import uk.co.valroro.disciple.core.kernel.list.EndlessList
import uk.co.valroro.disciple.core.kernel.logger.captureException
import uk.co.valroro.disciple.core.repository.music.MusicRepository
import uk.co.valroro.disciple.core.repository.music.model.entity.MusicAlbum
import uk.co.valroro.disciple.core.repository.music.model.entity.MusicAlbumTracksManager

class MusicTrackActivityViewModel(private val musicRepository: MusicRepository) : ViewModel() {
    private var tracksManager: MusicAlbumTracksManager? = null

    private val disposables = CompositeDisposable()
    private var tracksDisposable: Disposable? = null

    private var albumId: Long? = null

    override fun onCleared() = disposables.clear()

    fun setAlbum(albumId: Long, album: MusicAlbum?) {
        this.albumId = albumId

        tracksManager = musicRepository.getTracks(albumId = albumId.toString()).apply {
            // Force Reload
            reload().addTo(disposables)
        }

        // Drops the previous list subscription first, so a second setAlbum call stops posting the
        // earlier album's tracks.
        tracksDisposable?.dispose()
        tracksDisposable = tracksManager?.list()?.subscribe(
            { list -> tracksLiveData.postValue(list) },
            { it.printStackTrace() }
        )

        // setValue publishes the given album right away, even when it is null, and must run on the
        // main thread. Subscription results use postValue instead.
        albumLiveData.setValue(album)
        // With no album passed in, it is fetched by id and posted when it arrives. An error is
        // reported through captureException and leaves the value null.
        if (album == null) {
            musicRepository.getAlbum(albumId)
                .subscribeBy(
                    onError = {
                        MusicTrackActivityViewModel::class.captureException(it,
                            "MusicTrackActivityViewModel#getAlbum")
                    },
                    onSuccess = { albumLiveData.postValue(it) }
                )
                .addTo(disposables)
        }
    }

    val albumLiveData = MutableLiveData<MusicAlbum?>()
    val tracksLiveData = MutableLiveData<EndlessList<MusicAlbum>>()
}
