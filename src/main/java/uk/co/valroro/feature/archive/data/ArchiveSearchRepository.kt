/*
 * Runs archive file searches and loads later result pages, turning each response page into domain
 * items plus the link to the next page. Each request first resolves the paywall state through
 * optionalIfBillingError, then the owned products from PurserApi, and only then the file call. All
 * three run on the IO scheduler, so the mapper sees paywall, owned content and files together.
 */
package uk.co.valroro.feature.archive.data

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import retrofit2.Retrofit
import uk.co.valroro.feature.archive.domain.ArchiveItem
import uk.co.valroro.feature.folder.data.PurserApi
import uk.co.valroro.feature.paywall.domain.GetPaywall
import uk.co.valroro.feature.paywall.domain.optionalIfBillingError
import javax.inject.Inject

class ArchiveSearchRepository @Inject constructor(
    retrofit: Retrofit,
    private val archiveItemMapper: ArchiveItemMapper,
    private val getPaywall: GetPaywall
) {

    data class Result(
        val items: List<ArchiveItem> = emptyList(),
        val nextPageUrl: String? = null
    )

    private val archiveService: ArchiveServiceRetrofit = retrofit.create(ArchiveServiceRetrofit::class.java)

    private val purserApi: PurserApi = retrofit.create(PurserApi::class.java)

    fun archiveSearchGetValue(query: String): Single<Result> =
            fetch(archiveService.archiveSearch(query))

    /**
     * A null or blank link yields an empty Result with no network call, which is how the end of
     * paging looks once meta.next comes back null.
     */
    fun archiveSearchNextPage(nextPageUrl: String?): Single<Result> =
            if (nextPageUrl.isNullOrBlank()) Single.just(Result())
            else fetch(archiveService.getNextPage(nextPageUrl))

    /**
     * The Single from Retrofit only sends its request when it is subscribed, so the file call
     * waits until paywall and owned products are known. An error at any stage ends the returned
     * Single with that error.
     */
    private fun fetch(remoteCall: Single<ArchiveFilesResponseDto>): Single<Result> =
            optionalIfBillingError(getPaywall)
                    .subscribeOn(Schedulers.io())
                    .flatMap { paywall ->
                        purserApi.ownedProducts()
                                .subscribeOn(Schedulers.io())
                                .flatMap { content ->
                                    remoteCall
                                            .subscribeOn(Schedulers.io())
                                            .map { response ->
                                                val nextPageUrl = response.meta?.next

                                                // A missing files list gives no items, and files the
                                                // mapper returns null for are dropped, so three
                                                // files may give two items.
                                                val items = response.files.orEmpty().mapNotNull {
                                                    archiveItemMapper.map(it, paywall, content)
                                                }

                                                Result(items, nextPageUrl)
                                            }
                                }

                    }

}
