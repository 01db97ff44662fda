/*
 * Loads archive files and folders from a remote service, turns each record into an ArchiveItem
 * using the paywall and the user's owned products, caches the results in a local database and
 * publishes them to observers. Each load fetches the paywall first, then owned products, then the
 * archive data, nesting the calls so the mapper has all three. List loads feed a shared
 * endless-list manager: first-page loads replace the list and store the next-page cursor, and
 * getNextPage reads that cursor and appends. Single-folder lookups return a Maybe to the caller
 * instead. getNextPage only loads something after a first-page load has stored a non-blank cursor.
 */
package uk.co.valroro.feature.archive.data

import android.app.Application
import androidx.annotation.CheckResult
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import retrofit2.Retrofit
import uk.co.valroro.disciple.core.kernel.list.EndlessList
import uk.co.valroro.disciple.core.kernel.list.EndlessListManager
import uk.co.valroro.disciple.core.kernel.list.EndlessListManagerImpl
import uk.co.valroro.feature.archive.domain.ArchiveItem
import uk.co.valroro.feature.folder.data.PurserApi
import uk.co.valroro.feature.paywall.domain.GetPaywall
import uk.co.valroro.feature.paywall.domain.optionalIfBillingError

class ArchiveRepository @Inject constructor(
    application: Application,
    retrofit: Retrofit,
    private val archiveItemMapper: ArchiveItemMapper,
    private val getPaywall: GetPaywall
) {

    private val archiveService = retrofit.create(ArchiveServiceRetrofit::class.java)
    private val purserApi = retrofit.create(PurserApi::class.java)
    private val itemsListManager: EndlessListManager<ArchiveItem> = EndlessListManagerImpl()
    /**
     * A PublishSubject does not replay, so only observers subscribed when a load fails receive its
     * error.
     */
    private val listError = PublishSubject.create<Throwable>()
    /**
     * Local cache of mapped items, keyed by the folder id, tag or page cursor of the request that
     * produced them.
     */
    private val database = ArchiveDatabase(application)

    /**
     * The request starts as soon as this is called and the caller holds the returned Disposable.
     * On success the items replace the list; on failure the error goes to listError and the list
     * is left as it was.
     */
    @CheckResult
    fun getArchiveFiles(archiveFolderId: String, assetType: String?): Disposable =
        getPaywall.optionalIfBillingError()
            .flatMap { paywall ->
                purserApi.ownedProducts()
                    .flatMap { ownedProducts ->
                        archiveService
                            .getArchiveFiles(archiveFolderId, assetType)
                            .doOnSuccess {
                                // The cursor is stored before the list is set, so a getNextPage
                                // call triggered by the new list sees it. A response without meta
                                // clears the cursor and paging stops.
                                itemsListManager.nextPage = it.meta?.next
                            }
                            .map { response ->
                                response.files.orEmpty().mapNotNull {
                                    // mapNotNull drops any record for which the mapper returns
                                    // null, so the list can be shorter than the response.
                                    archiveItemMapper.map(
                                        it,
                                        paywall,
                                        ownedProducts
                                    )
                                }
                            }
                            .doOnSuccess { database.saveItems(it, archiveFolderId) }
                    }
            }
            .subscribeBy(
                onError = { listError.onNext(it) },
                onSuccess = itemsListManager::set
            )


    /**
     * Nothing runs until the caller subscribes. The result is cached under the folder id.
     */
    fun getArchiveFolder(archiveFolderId: String): Maybe<ArchiveItem> =
        archiveService
            .getArchiveFolder(archiveFolderId)
            .getItem(archiveFolderId)

    /**
     * Same as getArchiveFolder, but the lookup and the cache key use the tag.
     */
    fun getTaggedArchiveFolder(tag: String): Maybe<ArchiveItem> =
        archiveService
            .getTaggedArchiveFolder(tag)
            .getItem(tag)

    // Maps the folder of the response and caches it under the given query
    private fun Single<ArchiveFolderResponseDto>.getItem(query: String): Maybe<ArchiveItem> =
        getPaywall
            .optionalIfBillingError()
            .flatMapMaybe { paywall ->
                subscribeOn(Schedulers.io())
                    .toMaybe()
                    .flatMap { getItem ->
                        purserApi.ownedProducts()
                            .subscribeOn(Schedulers.io())
                            .flatMapMaybe {
                                // If the response has no folder, the callable yields null and the
                                // Maybe completes empty. doOnSuccess is then skipped and nothing
                                // is cached.
                                Maybe.fromCallable<ArchiveItem> {
                                    getItem.folder?.let { item ->
                                        archiveItemMapper.map(
                                            item,
                                            paywall,
                                            it
                                        )
                                    }
                                }
                            }
                    }.doOnSuccess { database.saveItem(it, query) }
            }


    /**
     * Works like getArchiveFiles but reads the folders of the response. It shares the same list
     * and cursor, so whichever load finishes last owns the list.
     */
    @CheckResult
    fun getArchiveFolders(archiveFolderId: String): Disposable =
        getPaywall.optionalIfBillingError()
            .flatMap { paywall ->
                purserApi
                    .ownedProducts()
                    .flatMap { ownedProducts ->
                        archiveService
                            .getArchiveFolders(archiveFolderId)
                            .doOnSuccess {
                                itemsListManager.nextPage = it.meta?.next
                            }
                            .map { response ->
                                response.folders.orEmpty().mapNotNull {
                                    archiveItemMapper.map(
                                        it,
                                        paywall,
                                        ownedProducts
                                    )
                                }
                            }
                            .doOnSuccess { database.saveItems(it, archiveFolderId) }
                    }
            }
            .subscribeBy(
                onError = { listError.onNext(it) },
                onSuccess = itemsListManager::set
            )

    @CheckResult
    fun getNextPage(): Disposable {
        // The cursor is read once, so the request and the cache key both use this value even if
        // the manager's cursor changes later.
        val nextPage = itemsListManager.nextPage

        // No further page to load
        if (nextPage.isNullOrBlank()) return Disposables.disposed()

        return getPaywall.optionalIfBillingError()
            .flatMap { paywall ->
                purserApi
                    .ownedProducts()
                    .subscribeOn(Schedulers.io())
                    .flatMap { ownedProducts ->
                        archiveService
                            .getNextPage(nextPage)
                            .subscribeOn(Schedulers.io())
                            .doOnSubscribe {
                                // The list is marked as loading when the request is subscribed,
                                // before any network result arrives.
                                itemsListManager.loading()
                            }
                            .map { response ->
                                response.items.mapNotNull {
                                    // The mapped items are paired with the response meta, so the
                                    // append on success can store the cursor for the following
                                    // page.
                                    archiveItemMapper.map(
                                        it,
                                        paywall,
                                        ownedProducts
                                    )
                                } to response.meta
                            }
                            .doOnSuccess { database.saveItems(it.first, nextPage) }
                    }


            }
            .subscribeBy(
                onError = {
                    itemsListManager.append(emptyList(), itemsListManager.nextPage)
                    listError.onNext(it)
                },
                onSuccess = { itemsListManager.append(it.first, it.second?.next) }
            )
    }

    /**
     * The stream observers read; it is fed by set and append in the load methods above.
     */
    fun listData(): Observable<EndlessList<ArchiveItem>> = itemsListManager.publishList

    fun listError(): Observable<Throwable> = listError
}
