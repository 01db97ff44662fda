/*
 * Fetches pages of GIFs over HTTP through a Retrofit interface and keeps the combined results in
 * an endless list manager that callers observe. search and trending replace the list, and their
 * NextPage variants append to it, taking the offset from the current list size. Each call
 * subscribes at once, runs the request on the io scheduler, and converts and stores the results on
 * the main thread.
 */
package uk.co.valroro.feature.gif.data

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import okhttp3.HttpUrl.Companion.toHttpUrl
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Url
import timber.log.Timber
import uk.co.valroro.disciple.core.kernel.list.EndlessListManager
import uk.co.valroro.disciple.core.kernel.list.EndlessListManagerImpl
import uk.co.valroro.feature.gif.domain.GiphyKey

class GiphyRepository(retrofit: Retrofit, val giphyKeyProvider: GiphyKey.Provider, val giphyConverter: GiphyConverter) {

    private val api = retrofit.create< Api>(Api::class.java)
    /**
     * Shared by all four loaders: the set calls reset it and the append calls grow it.
     */
    private val listManager: EndlessListManager<GifResult> = EndlessListManagerImpl<GifResult>()

    private fun getApiKey() = giphyKeyProvider.provideKey()

    fun observeList() = listManager.getPublishList()

    /*
    * =========
    *  SEARCH
    * ========= */

    fun fetchSearch(query: String?, offset: Int): Single<GiphySearchResultDto> {
        // The builder URL-encodes the query, and a null query leaves out the q parameter; each
        // page asks for up to 100 results.
        val url = "https://api.giphy.com/v1/gifs/search".toHttpUrl()
            .newBuilder()
            .addQueryParameter("limit", "100")
            .addQueryParameter("offset", offset.toString())
            .addQueryParameter("api_key", getApiKey())
            .apply {
                if(query != null) addQueryParameter("q", query)
            }.toString()

        return api.search(url)
    }

    fun search(query: String?) =  fetchSearch(query, 0)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .map { giphyConverter.convertResponse(it) }
        .subscribeBy(
            onError = { Timber.e(it) },
            onSuccess = { listManager.set(it) }
        )

    /**
     * The offset equals the number of items already held, for example 100 after one full page;
     * with no list yet it is 0.
     */
    fun searchNextPage(query: String?) = fetchSearch(query, listManager.getList().value?.list?.size ?: 0)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .map { giphyConverter.convertResponse(it) }
        .subscribeBy(
            onError = { Timber.e(it) },
            onSuccess = { listManager.append(it) })

    /*
    * ====================
    *  Trending -> Search
    * ==================== */

    fun fetchTrending(offset: Int): Single<GiphySearchResultDto> = "https://api.giphy.com/v1/gifs/trending?limit=100&offset=${offset}&api_key=${getApiKey()}"
        .let { url -> api.search(url) }

    /**
     * onErrorReturn swaps any failure for an empty list, so a failed load clears the list instead
     * of reaching the Timber log.
     */
    fun trending() = fetchTrending(0)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { giphyConverter.convertResponse(it) }
            .onErrorReturn { listOf() }
            .subscribeBy(
                onError = { Timber.e(it) },
                onSuccess = { listManager.set(it) }
            )

    fun trendingNextPage() = fetchTrending(listManager.getList().value?.list?.size ?: 0)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { giphyConverter.convertResponse(it) }
            .subscribeBy(
                onError = { Timber.e(it) },
                onSuccess = { listManager.append(it) }
        )

    interface Api {
        @GET
        fun search(@Url url: String): Single<GiphySearchResultDto>
    }

}
