/*
 * Downloads archive items to device storage in the background and keeps a per-user JSON list of
 * their download state in shared preferences. downloadArchiveItem picks a path by type: audio and
 * documents stream one file through the Retrofit Api into an app-specific external directory, and
 * each of these paths also loads every image version into Glide's disk cache. Each path marks the
 * item in progress, persists it through downloadItemToShared, then marks it done or failed,
 * persists it again and emits it on itemStatusObservable. Preference writes run on
 * Schedulers.single(), so they apply in call order, and every subscription is held in
 * compositeDisposable until clear().
 */
package uk.co.valroro.feature.archive.data

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.annotation.WorkerThread
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.sentry.instrumentation.file.SentryFileOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.net.URI
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.ResponseBody
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url
import timber.log.Timber
import uk.co.valroro.disciple.core.repository.account.AccountRepository
import uk.co.valroro.feature.archive.domain.ArchiveItem
import uk.co.valroro.feature.archive.domain.ArchiveItemType
import uk.co.valroro.lib.network.BaseGsonBuilder
import uk.co.valroro.lib.network.RedirectHeadRequest
import uk.co.valroro.network.Network

/**
 * A single instance is injected everywhere, so all callers share one status stream and one
 * disposable container.
 */
@Singleton
class ArchiveItemDownloader @Inject internal constructor(
    private val application: Application,
    private val accountRepository: AccountRepository,
    private val redirectHeadRequest: RedirectHeadRequest,
    @BaseGsonBuilder private val gsonBuilder: GsonBuilder,
    retrofit: Retrofit
) {

    private companion object {
        /**
         * Preference key holding the whole item list as one JSON array string.
         */
        @Deprecated(message = "This key was used only in the past and is no longer needed")
        const val KEY_DOWNLOADED = "DOWNLOAD"
    }

    private val gson = gsonBuilder.create()
    /**
     * clear() disposes the held subscriptions but leaves the container usable for later downloads.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * Receives each item after its download attempt ends, whether it succeeded, failed or was
     * skipped; subscribers see only emissions made after they subscribe.
     */
    private val _itemStatusObservable: PublishSubject<ArchiveItem> = PublishSubject.create()
    private val archiveService: Api = retrofit.create(Api::class.java)

    /**
     * share() lets several observers use one upstream subscription.
     */
    val itemStatusObservable = _itemStatusObservable.share()

    /**
     * Cancels running downloads and queued preference writes; a cancelled download emits nothing
     * and may leave its stored entry marked as in progress.
     */
    fun clear() {
        compositeDisposable.clear()
    }

    /**
     * Checks run in order. Offline, already downloaded and already downloading items are emitted
     * unchanged at once. Audio and documents need a non-null fileUrl, so an AUDIO item with a null
     * fileUrl falls through to the images-only path.
     */
    fun downloadArchiveItem(archiveItem: ArchiveItem) {
        if (!Network.isOnline(application)) {
            _itemStatusObservable.onNext(archiveItem)
            return
        }
        if (archiveItem.isDownloaded || archiveItem.isBeingDownloaded) {
            _itemStatusObservable.onNext(archiveItem)
            return
        }
        if (archiveItem.fileUrl != null && archiveItem.fileType == ArchiveItemType.AUDIO) {
            downloadAudioFile(archiveItem)
            return
        }
        if (archiveItem.fileUrl != null && archiveItem.fileType == ArchiveItemType.DOCUMENT) {
            downloadPdfFile(archiveItem)
            return
        }
        downloadImagesFile(archiveItem)
    }

    private fun downloadAudioFile(item: ArchiveItem) {
        val disposable = Single.just(item)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .map {
                // The flags are set on the caller's own object, so any holder of that reference
                // sees them change.
                it.isBeingDownloaded = true
                it.isDownloaded = false
                downloadItemToShared(it)
                it
            }.flatMap {
                // The Api method is marked @Streaming, so the body is read as it arrives rather
                // than buffered in memory first.
                archiveService.downloadFile(it.fileUrl)
            }
            .map { body ->
                downloadImages(item)
                // fileInDirectory throws for a name that resolves outside the folder; that throw
                // and a failed check both end in onErrorReturn.
                val file = fileInDirectory(application.getExternalFilesDir("TrackDownloads4"), item.audioDownloadFileName)
                check(writeResponseBodyToDisk(file, body)) { "Writing the downloaded file failed" }
                item.isBeingDownloaded = false
                item.isDownloaded = true
                downloadItemToShared(item)
                item
            }
            .onErrorReturn { e ->
                item.isBeingDownloaded = false
                // Converts every upstream error into a normal failed-state emission, so listeners
                // hear about each attempt.
                item.isDownloaded = false
                downloadItemToShared(item)
                item
            }
            .subscribe({
                // Emission happens on an io thread; UI observers must switch threads themselves.
                _itemStatusObservable.onNext(it)
            }, {
                Timber.e(it, "downloadAudioFile()")
            })

        compositeDisposable.add(disposable)
    }

    // Loads every image version into Glide's disk cache; the result reflects the last image only
    private fun downloadImages(item: ArchiveItem): Boolean {
        // Starts true, so an item with no images returns true.
        var success = true
        // Collects the URL of every version of every image.
        val downloadUrls = item.allImages.flatMap {
            it.versions.values.map { version -> version.url }
        }

        for (downloadUrl in downloadUrls) {
            // get() blocks the io thread until the file is cached, so images load one at a time; a
            // failed load throws out of get() and reaches the caller's error handling.
            val futureTarget = Glide
                .with(application)
                .asFile()
				.load(downloadUrl)
				.diskCacheStrategy(DiskCacheStrategy.ALL)
                .submit()

            success = futureTarget.get() == null
        }
        return success
    }

    /**
     * Images-only path with the same state sequence as the file paths.
     */
    private fun downloadImagesFile(item: ArchiveItem) {
        val disposable = Observable.just(item)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .map {
                it.isBeingDownloaded = true
                it.isDownloaded = false
                downloadItemToShared(it)
                downloadImages(it)
                // Uses the captured item, which is the same object as it because the stream starts
                // from just(item).
                item.isBeingDownloaded = false
                item.isDownloaded = true
                downloadItemToShared(item)
                item
            }
            .onErrorReturn {
                item.isBeingDownloaded = false
                item.isDownloaded = false
                downloadItemToShared(item)
                item
            }
            .subscribe({
                _itemStatusObservable.onNext(it)
            }, {
                Timber.e(it, "downloadImagesFile()")
            })

        compositeDisposable.add(disposable)
    }

    /**
     * Reads preferences and parses JSON synchronously. With no active user, getSharedPreferences
     * throws before the try block is reached.
     */
    @WorkerThread
    fun loadDownloadedItems(downloadedOnly: Boolean): List<ArchiveItem> {
        val itemsJson = getSharedPreferences()
            .getString(KEY_DOWNLOADED, "[]")

        // The TypeToken carries the generic element type, which Gson cannot infer from a plain
        // List class.
        val type = object : TypeToken<List<ArchiveItem>>() {}.type

        // A missing key parses as "[]" and gives an empty list; a parse or cast failure also gives
        // an empty list. With downloadedOnly true, in-progress and failed entries are dropped.
        val filteredItems = try {
            val items = gson.fromJson(itemsJson, type) as List<ArchiveItem>
            items
                .filter { item -> !downloadedOnly || item.isDownloaded }
                .map { item ->
                // Stored items are always treated as free
                item.copy(premiumStatus = ArchiveItem.PremiumStatus.Free)
            }
        } catch (e: Exception) {
            emptyList()
        }

        return filteredItems
    }

    /**
     * Items that are not downloadable are never persisted.
     */
    internal fun downloadItemToShared(item: ArchiveItem) {
        if (!item.downloadable) return

        // Each call reads, merges and commits on one shared thread, so writes apply one at a time
        // in call order.
        val disposable = Completable.fromAction {
            // Read, merge and write happen inside one task on the single scheduler, so another
            // write from this class cannot slip between them.
            val items = loadDownloadedItems(false)
            val existing = items.firstOrNull { it.id == item.id }
            // Replacing by id keeps the item's position, and new ids are appended: stored [A, B]
            // with B' gives [A, B'], and with C gives [A, B, C].
            val merged = if (existing != null) {
                items.map { if (it.id == item.id) item else it }
            } else {
                items.toMutableList().apply { add(item) }
            }
            val itemsJson = gson.toJson(merged)
            // commit() writes synchronously, so the next queued task reads the updated list.
            getSharedPreferences()
                .edit()
                .putString(KEY_DOWNLOADED, itemsJson)
                .commit()
        }
            .subscribeOn(Schedulers.single())
            .subscribe({}, {
                Timber.e(it, "downloadItemToShared()")
            })
        compositeDisposable.add(disposable)
    }

    /**
     * Drops the stored entry with a matching id and writes nothing when no entry matches; files on
     * disk are not touched here.
     */
    fun removeItem(archiveItem: ArchiveItem) {
        val disposable = Completable.fromAction {
            val items = loadDownloadedItems(false).toMutableList()
            val existing = items.firstOrNull { it.id == archiveItem.id }
            existing?.let {
                items.remove(existing)
                val itemsJson = gson.toJson(items)
                getSharedPreferences()
                    .edit()
                    .putString(KEY_DOWNLOADED, itemsJson)
                    .commit()
            }
        }
            .subscribeOn(Schedulers.single())
            .subscribe({}, {
                Timber.e(it, "removeItem()")
            })
        compositeDisposable.add(disposable)
    }

    /**
     * Document path: it follows redirects before downloading.
     */
    private fun downloadPdfFile(item: ArchiveItem) {
        val disposable = Single.just(item)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .map {
                it.isBeingDownloaded = true
                it.isDownloaded = false
                downloadItemToShared(it)
                it
            }
            .map { item ->
                val redirectedUrl = redirectHeadRequest
                    .followRedirects(URI.create(item.fileUrl))
                    .toString()
                // The final URL is kept on the item and persisted with it at the next write.
                item.redirectedUrl = redirectedUrl
                redirectedUrl
            }
            .flatMap {
                archiveService.downloadFile(it)
            }
            .map { body ->
                downloadImages(item)
                // The file name comes from the item name, so a name such as "../x" is rejected by
                // fileInDirectory.
                val file = fileInDirectory(application.getExternalFilesDir("DocumentDownloads4"), "${item.name}.pdf")
                check(writeResponseBodyToDisk(file, body)) { "Writing the downloaded file failed" }
                item.isBeingDownloaded = false
                item.isDownloaded = true
                downloadItemToShared(item)
                item
            }
            .onErrorReturn { e ->
                item.isBeingDownloaded = false
                item.isDownloaded = false
                downloadItemToShared(item)
                item
            }
            .subscribe({
                _itemStatusObservable.onNext(it)
            }, {
                Timber.e(it, "downloadPdfFile()")
            })
        compositeDisposable.add(disposable)
    }

    /**
     * The preference file name includes the user id, so each account has its own list. Inside the
     * Completable tasks, the missing-user exception becomes a logged error.
     */
    private fun getSharedPreferences(): SharedPreferences {
        val userId = (accountRepository.latestUserInstance()?.id
            ?: throw IllegalArgumentException("Trying to access the user session data, but there is no active session"))
        return application.getSharedPreferences("${application.packageName}archive_shared$userId", Context.MODE_PRIVATE)
    }

    /**
     * Compares canonical paths. For directory /d/Track, the name "../a" resolves to /d/a, which
     * lacks the prefix "/d/Track/" and throws. The added separator stops /d/TrackOther from
     * passing. An empty or null name resolves to the directory itself, which lacks the trailing
     * separator and also throws.
     */
    private fun fileInDirectory(directory: File?, name: String?): File {
        val file = File(directory, name.orEmpty())
        val basePath = (directory ?: File("")).canonicalPath
        val filePath = file.canonicalPath
        val prefix = if (basePath.endsWith(File.separator)) basePath else basePath + File.separator
        if (!filePath.startsWith(prefix)) {
            throw IllegalArgumentException("File name resolves outside of the download folder")
        }
        return file
    }

    /**
     * Copies in 4096-byte chunks and returns false on any exception; both streams are closed in
     * finally on every path.
     */
    private fun writeResponseBodyToDisk(file: File, body: ResponseBody): Boolean {
        var inputStream: InputStream? = null
        var outputStream: OutputStream? = null
        try {
            val fileReader = ByteArray(4096)
            val fileSize = body.contentLength()
            var fileSizeDownloaded = 0
            inputStream = body.byteStream()
            // The Sentry wrapper instruments file writes for Sentry while passing bytes through to
            // the FileOutputStream.
            outputStream = SentryFileOutputStream.Factory.create(FileOutputStream(file), file)

            var lastProgress = 0
            while (true) {
                val read = inputStream.read(fileReader)
                if (read == -1) {
                    break
                } else {
                    outputStream.write(fileReader, 0, read)
                    fileSizeDownloaded += read
                    val progress = (fileSizeDownloaded / fileSize.toFloat() * 100).toInt()
                    if (progress > lastProgress) {
                        lastProgress = progress
                    }
                }
            }
            // Flushing inside the try means a flush failure still returns false before the caller
            // marks the item downloaded.
            outputStream.flush()
            return true
        } catch (e: Exception) {
            // Failures are swallowed into false; callers treat it as a failed download.
            return false
        } finally {
            inputStream?.close()
            outputStream?.close()
        }
    }

    interface Api {
        @Streaming
        @GET
        fun downloadFile(@Url fileUrl: String?): Single<ResponseBody>
    }

}
