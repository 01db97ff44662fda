/*
 * Loads sticker packs from the repository and publishes them as StickerPageUiData. loadData sets
 * loading to true, receives the result on the main thread, maps each StickerPack to
 * StickerPackData with image URLs chosen by size, wraps each one in a StickerPackWidgetVM and
 * publishes. loading returns to false on both success and error. The subscription is added to the
 * bag passed in, so disposing it is left to whoever owns that bag.
 */
package uk.co.valroro.widgets.sticker.page

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber
import uk.co.valroro.disciple.core.repository.stickers.StickersRepository
import uk.co.valroro.disciple.core.repository.stickers.model.Sticker
import uk.co.valroro.disciple.core.repository.stickers.model.StickerPack
import uk.co.valroro.widgets.sticker.pack.StickerPackController
import uk.co.valroro.widgets.sticker.pack.StickerPackData
import uk.co.valroro.widgets.sticker.pack.StickerPackWidgetVM
import uk.co.valroro.widgets.sticker.single.StickerData

class StickerPageWidgetVM(
    private val context: Context,
    private val stickersRepository: StickersRepository,
    private val packController: StickerPackController?,
    private val bag: CompositeDisposable
) {
    private val _uiData = MutableLiveData<StickerPageUiData>()
    private val _loading = MutableLiveData<Boolean>()

    /**
     * Every StickerPageUiData holds this same list instance, which updatePacks clears and refills
     * in place.
     */
    private var packs = mutableListOf<StickerPackWidgetVM>()

    /**
     * Each write publishes, even when the value is unchanged.
     */
    var selectedPosition: Int = 0
        set(value) {
            field = value
            publishState()
    }

    init {
        // Observers receive false until loadData runs.
        _loading.setValue(false)
    }

    val uiData: LiveData<StickerPageUiData>
        get() = _uiData

    val loading: MutableLiveData<Boolean>
        get() = _loading

    private fun buildUiData(): StickerPageUiData = StickerPageUiData(
        selectedPosition,
        packs
    )

    /**
     * Thumbnails request the 300 size and stickers request 100. A missing image gives a null url.
     */
    private fun Sticker.toStickerData() : StickerData = StickerData(
        id = id,
        url = image?.versionForSize(context, 300f)?.url
    )

    private fun List<Sticker>.toStickerDataList() : List<StickerData> {
        return map {
            StickerData(
                id = it.id,
                url = it.image?.versionForSize(context, 100f)?.url
            )
        }
    }

    private fun List<StickerPack>.toPackDataList() : List<StickerPackData> {
        return map {
            StickerPackData(
                id = it.id.toString(),
                title = it.title,
                description = it.description,
                status = it.status,
                thumbnail = it.thumbnail.toStickerData(),
                stickers = it.stickers.toStickerDataList()
            )
        }
    }

    private fun updatePacks(data: List<StickerPackData>) {
        packs.clear()
        // Every pack view model shares the same packController and is loaded with its own pack's
        // data.
        packs.addAll(data.map { StickerPackWidgetVM(packController).apply {
             loadPack(it)
        } })

        publishState()
    }

    fun loadData() {
        // LiveData.setValue must run on the main thread, so loadData must be called there too.
        // observeOn moves the callbacks there for the same reason.
        _loading.setValue(true)

        stickersRepository.getStickerPacks()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    Timber.e(it,"Failed to load stickers")
                    _loading.setValue(false)
                },
                onSuccess = {
                    data -> _loading.setValue(false)

                    updatePacks(data.toPackDataList())
                }
            )
            .addTo(bag)
    }

    private fun publishState() {
        // Builds a new snapshot from the current position and the shared packs list.
        _uiData.setValue(buildUiData())
    }
}
