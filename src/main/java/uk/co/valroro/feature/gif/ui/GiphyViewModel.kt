/*
 * Serves paged GIF lists to the UI. A single repository stream feeds results for the whole life of
 * the ViewModel. search and trending each start a listing and also swap the next-page request that
 * loadNextPage will make. All subscriptions share one CompositeDisposable, which onCleared
 * disposes.
 */
package uk.co.valroro.feature.gif.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import uk.co.valroro.disciple.core.kernel.list.EndlessList
import uk.co.valroro.disciple.core.kernel.logger.captureException
import uk.co.valroro.feature.gif.data.GifResult
import uk.co.valroro.feature.gif.data.GiphyRepository

@HiltViewModel
class GiphyViewModel @Inject constructor(
    private val giphyRepository: GiphyRepository
) :
    ViewModel() {
    private val disposables = CompositeDisposable()

    val results = MutableLiveData<EndlessList<GifResult>>()
    // Loads the next page of whichever listing was requested last
    private var nextPageFun = {}

    init {
        // postValue lets emissions from any thread reach the LiveData. An error is logged and ends
        // this subscription, so results receives no further lists.
        giphyRepository.observeList().subscribeBy(
            onNext = results::postValue,
            onError = { captureException(GiphyViewModel::class, it, "GiphyViewModel#init") }
        ).addTo(disposables)
    }

    override fun onCleared() {
        disposables.dispose()
    }

    /**
     * Does nothing until search or trending has been called, because nextPageFun starts as an
     * empty lambda.
     */
    fun loadNextPage() {
        nextPageFun()
    }

    fun search(query: String) {
        nextPageFun = { disposables += giphyRepository.searchNextPage(query) }
        disposables += giphyRepository.search(query)
    }

    fun trending() {
        nextPageFun = { disposables += giphyRepository.trendingNextPage() }
        disposables += giphyRepository.trending()
    }
}
