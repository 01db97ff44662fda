/*
 * Backs an archive browsing screen by choosing a starting folder, turning repository and download
 * streams into LiveData, and mapping item clicks to one-shot navigation events. The init block
 * first resolves the folder from saved-state arguments or the app's home section, then subscribes
 * for the ViewModel's lifetime to paged list data, list errors and per-item download status. Each
 * page is annotated with local download state, and at the root an extra download folder entry may
 * be appended before it reaches itemList. refresh() reuses the folder already in currentItem when
 * there is one and asks the repository for subfolders, files or local downloads.
 */
package uk.co.valroro.feature.archive.ui

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import uk.co.valroro.disciple.core.kernel.list.EndlessList
import uk.co.valroro.disciple.core.repository.app.AppRepository
import uk.co.valroro.disciple.core.repository.music.model.entity.MusicAlbumTrack
import uk.co.valroro.domain.video.MediaItem
import uk.co.valroro.feature.analytics.AnalyticsClient
import uk.co.valroro.feature.archive.data.ArchiveItemDownloader
import uk.co.valroro.feature.archive.data.ArchiveRepository
import uk.co.valroro.feature.archive.domain.ArchiveItem
import uk.co.valroro.feature.archive.domain.ArchiveItemType
import uk.co.valroro.feature.folder.analytics.FolderView
import uk.co.valroro.lib.androidx.lifecycle.SingleLiveData

@HiltViewModel
class ArchiveViewModel @Inject constructor(
    private val application: Application,
    private val savedStateHandle: SavedStateHandle,
    private val archiveRepository: ArchiveRepository,
    private val itemDownloader: ArchiveItemDownloader,
    private val analyticsClient: AnalyticsClient,
    private val appRepository: AppRepository
) : ViewModel() {

    /**
     * Holds every long-lived subscription; cleared in onCleared so repository and downloader
     * streams stop with the ViewModel.
     */
    private val disposables = CompositeDisposable()

    /**
     * Starts already disposed so refresh can dispose it unconditionally on its first call; each
     * refresh cancels the previous pending folder resolution.
     */
    private var refreshDisposable: Disposable = Disposables.disposed()

    /**
     * These getters read savedStateHandle on every access, so values written back by
     * loadInitialFolder are seen by later reads.
     */
    internal val archiveTag get() = savedStateHandle.get<String?>("ARG_ARCHIVE_TAG")

    /**
     * -1 means no folder id was supplied; loadInitialFolder tests for this value.
     */
    internal val archiveFolderId get() = savedStateHandle.get<Long?>("ARG_ARCHIVE_FOLDER_ID") ?: -1

    internal val currentItemValue get() = currentItem.value

    private val isRootFolder get() = savedStateHandle.get<Boolean?>("IS_ROOT_FOLDER") ?: false

    internal val isOfflineFolder get() = savedStateHandle.get<Boolean?>("IS_OFFLINE_FOLDER") ?: false

    private val origin get() = savedStateHandle.get<String?>("ORIGIN")

    /**
     * Set by onFolderLoaded and by createOfflineFolder; resolveFolder reuses it so refresh does
     * not repeat the initial lookup.
     */
    internal val currentItem = MutableLiveData<ArchiveItem?>()

    val itemList = MutableLiveData<EndlessList<ArchiveItem>>()

    val initialError = MutableLiveData<Throwable>()

    val errors = MutableLiveData<Throwable>()

    internal val itemStatus = MutableLiveData<ArchiveItem>()

    /**
     * Kept private and writable; the screen observes it through the read-only navigation property.
     */
    private val navigateEvents = SingleLiveData<NavigateEvent>()
    internal val navigation: LiveData<NavigateEvent> = navigateEvents

    /**
     * Failures of the first folder load go to initialError instead of errors, so the screen can
     * tell a failed start from a later failure.
     */
    init {
        loadInitialFolder()
            .subscribeBy(
                onError = { initialError.postValue(it) },
                onSuccess = { onFolderLoaded(it) }
            ).addTo(disposables)
        attachSources()
    }

    private fun attachSources() {
        // Each page passes through markDownloadedItems and withDownloadFolder inside fromCallable,
        // so an exception there emits the page as received instead of ending the stream.
        archiveRepository.listData()
            .flatMapSingle { result ->
                Single.fromCallable { markDownloadedItems(result).withDownloadFolder() }
                    // fall back to the unmodified list
                    .onErrorReturn { result }
            }
            .subscribeBy(
                onError = { errors.postValue(it) },
                onNext = { itemList.postValue(it) }
            ).addTo(disposables)

        // Errors arrive as ordinary values on this stream and are funnelled into the same errors
        // LiveData as stream failures.
        archiveRepository.listError()
            .subscribeBy(
                onError = { errors.postValue(it) },
                onNext = { errors.postValue(it) }
            ).addTo(disposables)

        itemDownloader.itemStatusObservable
            .subscribeBy(
                onError = { errors.postValue(it) },
                onNext = { itemStatus.postValue(it) }
            ).addTo(disposables)
    }

    /**
     * Precedence is explicit folder id, then tag, then offline flag, then the home section; with
     * id 42 and tag "x" both set, folder 42 is fetched.
     */
    private fun loadInitialFolder(): Maybe<ArchiveItem> {
        val tag = archiveTag

        return when {
            archiveFolderId != -1L -> fetchArchiveFolder(archiveFolderId.toString())

            !tag.isNullOrBlank() -> fetchTaggedArchiveFolder(tag)

            isOfflineFolder -> createOfflineFolder().toMaybe()

            else -> {
                // The home section's choice is written back into savedStateHandle so
                // archiveFolderId and archiveTag report it afterwards, including when the state is
                // restored.
                val home = appRepository.appSections().home()
                val folder = home?.folderId ?: -1L
                val folderTag = home?.archiveFolderId

                return when {
                    folder != -1L -> {
                        savedStateHandle["ARG_ARCHIVE_FOLDER_ID"] = folder
                        fetchArchiveFolder(folder.toString())
                    }

                    !folderTag.isNullOrBlank() -> {
                        savedStateHandle["ARG_ARCHIVE_TAG"] = folderTag
                        fetchTaggedArchiveFolder(folderTag)
                    }

                    else -> {
                        // With no usable input at all, the Maybe fails with a message listing
                        // every input, and init posts it to initialError.
                        val inputError =
                            buildInvalidInputError(folder, tag, isOfflineFolder, origin)
                        return Maybe.error(inputError)
                    }
                }
            }
        }
    }

    /**
     * The folder reaches the screen only through the doOnSuccess in createOfflineFolder;
     * onFolderLoaded is not called, so no folder view is sent to analytics.
     */
    fun loadOfflineFolder() {
        createOfflineFolder().subscribeBy(
            onError = { errors.postValue(it) }
        ).addTo(disposables)
    }

    private fun createOfflineFolder(): Single<ArchiveItem> {
        return Single.fromCallable { ArchiveItem.getDownloadArchiveItem(application) }
            .doOnSuccess { currentItem.postValue(it) }
    }

    fun fetchTaggedArchiveFolder(tag: String): Maybe<ArchiveItem> {
        return archiveRepository.getTaggedArchiveFolder(tag)
    }

    fun fetchArchiveFolder(folderId: String): Maybe<ArchiveItem> {
        return archiveRepository.getArchiveFolder(folderId)
    }

    /**
     * The download folder check runs before the type checks, so that entry always opens the
     * download screen whatever its fileType.
     */
    fun onItemClicked(
        folder: ArchiveItem,
        archiveItem: ArchiveItem,
        archiveItems: List<ArchiveItem>,
        archiveSectionTag: String?
    ) {
        when {
            archiveItem.isDownloadArchiveFolder() -> {
                navigateEvents.postValue(NavigateEvent.OpenDownloadArchiveFolder)
            }

            archiveItem.fileType == ArchiveItemType.FOLDER -> {
                showFolder(archiveItem, archiveSectionTag)
            }

            else -> {
                navigateToFile(folder, archiveItem, archiveItems)
            }
        }
    }

    private fun navigateToFile(
        folder: ArchiveItem,
        archiveItem: ArchiveItem,
        archiveItems: List<ArchiveItem>
    ) {

        when (archiveItem.fileType) {
            ArchiveItemType.AUDIO -> {
                // An audio item opens as a one-track album built from the enclosing folder,
                // starting at track index 0.
                val currentTrack = archiveItem.toMusicAlbum()
                val albumTrack =
                    MusicAlbumTrack(folder.toMusicAlbum(), listOf(currentTrack), 0)

                navigateEvents.postValue(NavigateEvent.OpenMusicPlayer(albumTrack))
            }

            ArchiveItemType.VIDEO,
            ArchiveItemType.IMAGE -> {
                // Null when the item is absent from archiveItems, in which case no event is
                // posted.
                val openMediaEvent = buildOpenMedia(archiveItems, archiveItem)
                if (openMediaEvent != null) navigateEvents.postValue(openMediaEvent)
            }

            ArchiveItemType.DOCUMENT -> {
                navigateEvents.postValue(NavigateEvent.OpenDocument(archiveItem))
            }

            ArchiveItemType.ARTICLE -> {
                // Articles without a file object are ignored.
                val post = archiveItem.file ?: return
                navigateEvents.postValue(
                    NavigateEvent.OpenArticle(
                        post.id,
                        true,
                        archiveItem.name,
                        post.displayUrl
                    )
                )
            }

            else -> Unit
        }
    }

    /**
     * Folders without meta do nothing. A folder with an Android link is fetched again on the io
     * scheduler to get its full data; if that fetch fails, the link is taken from the clicked
     * item's own meta.
     */
    private fun showFolder(d: ArchiveItem, archiveSectionTag: String?) {
        val meta = d.meta ?: return

        when {
            meta.androidLinkUrl != null -> archiveRepository.getArchiveFolder(d.id)
                .subscribeOn(Schedulers.io())
                .subscribeBy(
                    onError = { openLinkEvent(d) },
                    onSuccess = { openLinkEvent(it) }
                ).addTo(disposables)

            else -> navigateEvents.postValue(NavigateEvent.OpenFolder(archiveSectionTag, d.id.toLong()))
        }
    }

    private fun openLinkEvent(item: ArchiveItem) {
        val meta = item.meta ?: return
        val url = meta.androidLinkUrl ?: return

        // The order matters: "spotify:" URIs first, then paths starting with "/" as deep links,
        // then the native web view flag, else the external browser. For example "/news" gives
        // OpenDeepLink("/news", false).
        val openEvent = when {
            url.startsWith(SPOTIFY) -> NavigateEvent.OpenSpotify(url)
            url.startsWith("/") -> NavigateEvent.OpenDeepLink(url, false)
            meta.linksAppearNative -> NavigateEvent.OpenWebView(url, meta.linksShareable)
            else -> NavigateEvent.OpenBrowser(url)
        }
        navigateEvents.postValue(openEvent)
    }

    fun downloadItem(archiveItem: ArchiveItem) {
        itemDownloader.downloadArchiveItem(archiveItem)
    }

    fun removeItem(archiveItem: ArchiveItem) {
        itemDownloader.removeItem(archiveItem)
    }

    /**
     * Create an openMedia event but compile a list of Media items and scroll to the relevant object
     */
    private fun buildOpenMedia(
        archiveItems: List<ArchiveItem>,
        selectedArchiveItem: ArchiveItem
    ): NavigateEvent.OpenMedia? {
        // Checked against the original list; premium items are filtered out below
        if (archiveItems.indexOf(selectedArchiveItem) < 0) return null

        // Only free items are kept, and items that fromArchiveItem maps to null are dropped, so
        // positions can differ from archiveItems.
        val mediaItems = archiveItems
            .filter { it.premiumStatus.isFree() }
            .mapNotNull { MediaItem.fromArchiveItem(it) }

        // Matches on file id, comparing against 0L when the selected item has no file. If nothing
        // matches, such as a premium selection, position 0 is used. With [A premium, B, C] and C
        // selected, the list is [B, C] and the index is 1.
        val index = mediaItems
            .indexOfFirst { it.id == selectedArchiveItem.file?.id ?: 0L }
            .takeIf { it != -1 } ?: 0

        return NavigateEvent.OpenMedia(mediaItems, index)
    }

    private fun onFolderLoaded(item: ArchiveItem) {
        // The analytics view is sent before currentItem is posted.
        sendFolderView(item.id)
        currentItem.postValue(item)
    }

    private fun sendFolderView(id: String) {
        analyticsClient.send(FolderView(id))
    }

    override fun onCleared() {
        // clear() disposes the subscriptions but leaves the container usable; the downloader is
        // cleared too and the separate refresh subscription is disposed.
        disposables.clear()
        itemDownloader.clear()
        refreshDisposable.dispose()
    }

    fun loadNextPage() {
        // Only the subscription is kept here; the loaded page arrives through the listData stream
        // in attachSources.
        archiveRepository.getNextPage().addTo(disposables)
    }

    fun refreshDownloads() {
        // Reads local downloads on the io scheduler and replaces itemList with a Ready list,
        // bypassing markDownloadedItems and withDownloadFolder.
        Single.fromCallable { itemDownloader.loadDownloadedItems(true) }
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = { errors.postValue(it) },
                onSuccess = { itemList.postValue(EndlessList.Ready(it)) }
            ).addTo(disposables)
    }

    /**
     * Items are changed in place and the same list instance is returned. Items with no local
     * record keep their current flags.
     */
    private fun markDownloadedItems(list: EndlessList<ArchiveItem>): EndlessList<ArchiveItem> {
        val itemMap = itemDownloader.loadDownloadedItems(false)
            .associateBy { it.id }

        list.list.forEach {
            val localItem = itemMap[it.id]
            if (itemMap.containsKey(it.id) && localItem != null) {
                // Copy the local download state onto the list item
                it.isDownloaded = localItem.isDownloaded
                it.isBeingDownloaded = localItem.isBeingDownloaded
            }
        }

        return list
    }

    internal fun canAddDownloadFolder(): Boolean {
        // The download folder entry is offered only at the root, when downloads exist, and never
        // for the "articles" tag.
        return isRootFolder && hasDownloadedItems() && archiveTag != "articles"
    }

    private fun hasDownloadedItems(): Boolean {
        // An IllegalArgumentException from the downloader counts as having no downloads; any other
        // exception propagates to the caller.
        return try {
            itemDownloader.loadDownloadedItems(true).isNotEmpty()
        } catch (e: IllegalArgumentException) {
            return false
        }
    }

    private fun EndlessList<ArchiveItem>.withDownloadFolder(): EndlessList<ArchiveItem> {
        // Pages in any state other than Ready pass through unchanged.
        if (this !is EndlessList.Ready || !canAddDownloadFolder())
            return this

        // Builds a new list with the download folder entry appended last, leaving the received
        // list untouched.
        return list.toMutableList().run {
            add(ArchiveItem.getDownloadArchiveItem(application))
            EndlessList.Ready(this)
        }
    }

    fun refresh() {
        refreshDisposable.dispose()
        // defer runs resolveFolder at subscription time, so each refresh sees the current value of
        // currentItem.
        refreshDisposable = Maybe.defer { resolveFolder() }
            .subscribeBy(
                onError = { errors.postValue(it) },
                onSuccess = {
                    when {
                        it.isDownloadArchiveFolder() -> refreshDownloads()

                        // Folders with nested folders load their subfolders, and all others load
                        // files; both results arrive through listData.
                        it.hasNestedFolders -> {
                            archiveRepository.getArchiveFolders(it.id)
                                .addTo(disposables)
                        }

                        else -> {
                            archiveRepository.getArchiveFiles(it.id, null)
                                .addTo(disposables)
                        }
                    }
                }
            )
    }

    private fun resolveFolder(): Maybe<ArchiveItem> {
        val current = currentItemValue
        // While currentItem is still null, because it has not been posted yet or the initial load
        // failed, the full initial lookup runs again.
        return if (current == null) loadInitialFolder() else Maybe.just(current)
    }


    /**
     * One-shot navigation requests; each one carries the data the screen needs to open its target.
     */
    internal sealed class NavigateEvent {
        data class OpenFolder(val archiveSectionTag: String?, val folderId: Long) : NavigateEvent()

        object OpenDownloadArchiveFolder : NavigateEvent()

        data class OpenMusicPlayer(
            val albumTrack: MusicAlbumTrack
        ) : NavigateEvent()

        data class OpenMedia(
            val archiveItems: List<MediaItem>,
            val position: Int
        ) : NavigateEvent()

        data class OpenArticle(
            val id: Long,
            val showCommentsBar: Boolean,
            val shareTitle: String,
            val fullUrl: String?
        ) : NavigateEvent()

        data class OpenDeepLink(val url: String, val sharable: Boolean) : NavigateEvent()

        data class OpenWebView(val url: String, val allowSharing: Boolean) : NavigateEvent()

        data class OpenSpotify(val url: String) : NavigateEvent()

        data class OpenBrowser(val url: String) : NavigateEvent()

        data class OpenDocument(val archiveItem: ArchiveItem) : NavigateEvent()
    }

    companion object {
        /**
         * Prefix that marks a link for openLinkEvent to open as OpenSpotify.
         */
        private const val SPOTIFY = "spotify:"

        /**
         * Builds the error used when no folder id, tag, offline flag or home section folder is
         * available, naming the origin that opened the screen.
         */
        fun buildInvalidInputError(
            folderId: Long,
            archiveTag: String?,
            isOfflineFolder: Boolean,
            origin: String?
        ): IllegalStateException {

            val message =
                """
                Starting folders with invalid inputs: folderId=$folderId, archiveTag=$archiveTag isOfflineFolder=$isOfflineFolder
                Has been called from the $origin.
            """.trimIndent()

            return IllegalStateException(message)
        }
    }
}
