/*
 * Holds the albums for one album type: attach subscribes to the repository stream for that type
 * and asks for a reload, and each result is posted to albums; clearDisposables ends the
 * subscription between pauses.
 */
package uk.co.valroro.domain.music.albums

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import uk.co.valroro.disciple.core.kernel.list.EndlessList
import uk.co.valroro.disciple.core.repository.music.MusicRepository
import uk.co.valroro.disciple.core.repository.music.model.entity.MusicAlbum
import uk.co.valroro.disciple.core.repository.music.model.value.AlbumType2

class MusicAlbumsFragmentViewModel constructor(
    private val musicRepository: MusicRepository
) : ViewModel() {

    private var disposables = CompositeDisposable()

    val albums = MutableLiveData<EndlessList<MusicAlbum>>()

    private var albumType: AlbumType2? = null
    val loading = MutableLiveData<Boolean>()

    init {
        // Starts as an empty NotReady list, which the fragment keeps in the grid layout.
        albums.value = EndlessList.NotReady(emptyList())
    }

    fun attach(albumType: AlbumType2?) {
        this.albumType = albumType

        disposables.addAll(
            musicRepository.getAlbumes(albumType!!)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(
                    {
                        Timber.d("EVENT_DISPATCH")
                        // Uses postValue because this subscriber runs on an io thread.
                        albums.postValue(it)
                    },
                    { fatalError(it) }
                )
        )
        reload()
    }

    fun clearDisposables() {
        disposables.dispose()
        // A disposed CompositeDisposable also disposes anything added to it later, so the next
        // attach needs a fresh one.
        disposables = CompositeDisposable()
    }

    private fun fatalError(e: Throwable) = Timber.e(e)
    fun showError() {
        loading.postValue(true)
    }

    fun reload() {
        // Does nothing before the first attach.
        albumType?.let {
            musicRepository.reload(it)
        }
    }
}
