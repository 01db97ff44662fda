/*
 * Shows one archive folder as a header plus a paged grid or list, driven by LiveData from
 * ArchiveViewModel. onViewCreated registers observers in this order: the loaded folder (configures
 * the header and layout, then triggers a refresh), page results, errors, per-item download status
 * and navigation events. Adapter clicks arrive with an integer action code to open, download or
 * delete an item. Opening is gated by the item's premium status. Documents are opened by resolving
 * redirects once, then handing either a local PDF or the remote URL to a chooser. onDestroyView
 * releases the snackbar helper and cancels any pending redirect lookup.
 */
package uk.co.valroro.feature.archive.ui

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.subscribeBy
import io.sentry.Sentry
import java.io.File
import java.lang.ref.WeakReference
import javax.inject.Inject
import retrofit2.HttpException
import timber.log.Timber
import uk.co.valroro.activity.attachToFragment
import uk.co.valroro.activity.BottomNavigationEvents
import uk.co.valroro.disciple.R
import uk.co.valroro.disciple.core.deeplink.DeepLinkArgumentsFactory
import uk.co.valroro.disciple.core.deeplink.DeepLinkExecutor
import uk.co.valroro.disciple.databinding.FragmentArchiveItemsBinding
import uk.co.valroro.domain.deeplink.DeepLinkNavigationImpl
import uk.co.valroro.domain.video.MediaViewActivity
import uk.co.valroro.feature.archive.data.ArchiveItemDownloader
import uk.co.valroro.feature.archive.domain.ArchiveItem
import uk.co.valroro.feature.archive.domain.ArchiveItemType
import uk.co.valroro.feature.archive.domain.ArchiveViewType
import uk.co.valroro.feature.folder.iap.ui.BuyInAppProductDialogExt
import uk.co.valroro.feature.folder.ui.FolderPlayerNavigation
import uk.co.valroro.feature.navigation.UrlNavAction
import uk.co.valroro.feature.navigation.showResultMessage
import uk.co.valroro.feature.paywall.ui.PaywallNavigation
import uk.co.valroro.feature.paywall.ui.forFragment
import uk.co.valroro.feature.theme.ThemeColor
import uk.co.valroro.feature.webview.WebViewFragment
import uk.co.valroro.fragment.BaseRecyclerFragment2
import uk.co.valroro.helpers.NavigationHandler
import uk.co.valroro.image.GlideImageDisplayer2
import uk.co.valroro.image.ImageDisplayType
import uk.co.valroro.image.addSuccessListener
import uk.co.valroro.lib.androidx.lifecycle.observeSingleEvent
import uk.co.valroro.lib.network.RedirectHeadRequest
import uk.co.valroro.lib.recyclerview.dividerItemDecoration
import uk.co.valroro.network.Network
import uk.co.valroro.network.isNetworkError
import uk.co.valroro.ui.Snackbars

/**
 * Holds all behaviour and injected fields; the nested EntryPoint subclass is the Hilt-annotated
 * form that receives the injections.
 */
abstract class ArchiveFolderFragment : BaseRecyclerFragment2() {

    @Inject
    lateinit var deepLinkArgumentsFactory: uk.co.valroro.disciple.core.deeplink.DeepLinkArgumentsFactory

    @Inject
    lateinit var urlNavAction: UrlNavAction

    @Inject
    lateinit var network: Network

    @Inject
    lateinit var folderPlayerNavigation: FolderPlayerNavigation

    /**
     * Assigned in onViewCreated; because it is lateinit, any access before that throws. Callers go
     * through get()?, so a cleared reference simply skips the snackbar.
     */
    private lateinit var snackbars: WeakReference<Snackbars>

    private var snackbarsHelper: Snackbars? = null

    /**
     * Records the item most recently clicked to open, or whose document download just finished.
     */
    private var pendingDocument: ArchiveItem? = null

    @Inject
    lateinit var archiveItemDownloader: ArchiveItemDownloader

    @Inject
    lateinit var deepLinkExecutor: DeepLinkExecutor

    @Inject
    lateinit var navigationHandler: NavigationHandler

    @Inject
    internal lateinit var redirectHeadRequest: RedirectHeadRequest

    /**
     * Starts already disposed so onDestroyView can dispose it even when no redirect lookup ever
     * ran. Each openDocument lookup replaces it, so teardown disposes only the latest request.
     */
    private var disposable: Disposable = Disposables.disposed()

    /**
     * Disposing cancels a pending redirect lookup whose success callback would otherwise open a
     * document after the view is gone.
     */
    override fun onDestroyView() {
        snackbars.clear()
        snackbarsHelper = null
        disposable.dispose()
        super.onDestroyView()
    }

    private val bottomNavigationEvents = attachToFragment()

    /**
     * Lazy on the fragment instance, so the same adapter and its list are reused when the view is
     * recreated and reattached in onViewCreated.
     */
    private val adapter: ArchiveListAdapter by lazy {
        ArchiveListAdapter(::onArchiveItemClicked)
    }

    private val viewModel by viewModels<ArchiveViewModel>()
    private val paywallNavigation = forFragment()

    private val binding by viewBinding(FragmentArchiveItemsBinding::bind)

    /**
     * A 404 means the folder has no content: the list is emptied with no log or snackbar. Any
     * other error is logged and shown only while the snackbar helper is still referenced.
     */
    private fun handleError(error: Throwable) {
        if (error is HttpException && error.code() == 404) {
            adapter.clear()

        } else {
            Timber.e(error)
            snackbars.get()?.showErrorSnackbar(error)
        }
    }

    private fun observeNavigateEvents() {
        viewModel.navigation.observe(viewLifecycleOwner) { event ->
            when (event) {
                ArchiveViewModel.NavigateEvent.OpenDownloadArchiveFolder -> {
                    // The offline folder is opened with an empty tag and id -1. buildArguments
                    // accepts that combination only because isOfflineFolder is true.
                    navigationHandler.openArchiveFolder(
                        "",
                        -1L,
                        isOfflineFolder = true,
                        origin = "from folders section and starting offline folder"
                    )
                }
                is ArchiveViewModel.NavigateEvent.OpenFolder -> with(event) {
                    // With no tag and an id of -1, this is the same combination for which
                    // buildArguments returns null. The failure is reported to Sentry instead of
                    // navigating.
                    if (archiveSectionTag == null && folderId == -1L) {
                        Sentry.captureException(IllegalStateException("Can not open folder ${viewModel.currentItemValue}"))
                    } else {
                        navigationHandler.openArchiveFolder(
                            archiveSectionTag,
                            folderId,
                            origin = "from folders section and opening nested folder ${viewModel.currentItemValue}"
                        )
                    }
                }
                is ArchiveViewModel.NavigateEvent.OpenDeepLink -> with(event) {
                    val navigation = DeepLinkNavigationImpl.create(requireActivity(), navigationHandler)
                    deepLinkExecutor.execute(
                        navigation,
                        false,
                        deepLinkArgumentsFactory.create(url, sharable)
                    )
                }
                is ArchiveViewModel.NavigateEvent.OpenWebView -> with(event) {
                    navigationHandler.openWebView(
                        args = WebViewFragment.Args(
                            url = url,
                            allowSharing = allowSharing,
                            useWebClient = true,
                        )
                    )
                }
                is ArchiveViewModel.NavigateEvent.OpenBrowser ->
                    urlNavAction.openUrl(event.url, requireActivity()).showResultMessage(requireActivity())
                is ArchiveViewModel.NavigateEvent.OpenMusicPlayer -> {
                    // The folder id comes from the view model, not the event; the event only
                    // supplies the track used as the child id.
                    val intent = folderPlayerNavigation.buildFolderIntent(
                        context = requireActivity(),
                        folderId = viewModel.archiveFolderId.toString(),
                        childId = event.albumTrack.id
                    )
                    startActivity(intent)
                }
                is ArchiveViewModel.NavigateEvent.OpenMedia -> with(event) {
                    // The viewer receives the whole item list plus the tapped index, so it can
                    // page between items.
                    MediaViewActivity.start(requireActivity(), archiveItems, position)
                }
                is ArchiveViewModel.NavigateEvent.OpenArticle -> with(event) {
                    navigationHandler.openArticle(id, showCommentsBar, shareTitle, fullUrl)
                }
                is ArchiveViewModel.NavigateEvent.OpenSpotify ->
                    navigationHandler.openExternalUrl(event.url)
                is ArchiveViewModel.NavigateEvent.OpenDocument -> openDocument(event.archiveItem)

            }
        }
    }

    /**
     * Action codes from the adapter: 1 opens, 2 downloads, 3 deletes from offline storage, and
     * anything else is ignored. Because the function is expression-bodied and returns Unit, every
     * branch must yield Unit, which is why the ?: Unit follows the let.
     */
    private fun onArchiveItemClicked(item: ArchiveItem, action: Int): Unit = when (action) {
        1 -> {
            pendingDocument = item
            // If the parent folder has not loaded yet, the click only records pendingDocument and
            // nothing opens.
            viewModel.currentItemValue?.let { openArchiveItem(it, item) } ?: Unit
        }
        2 -> {
            // When offline, the error snackbar is shown, but the download is still passed to the
            // view model.
            if (!network.isConnected()) {
                snackbars.get()?.showErrorOnce()
            }
            viewModel.downloadItem(item)
        }
        3 ->
            if (!viewModel.isOfflineFolder) {
                // This action is only allowed on downloaded item
            } else {
                // Confirming removes the item and refreshes so the list drops it. Cancelling just
                // dismisses the dialog.
                AlertDialog.Builder(requireActivity())
                    .create().apply {
                        setTitle(item.name)
                        setMessage("Delete item from offline?")
                        setButton(
                            DialogInterface.BUTTON_POSITIVE, "ok"
                        ) { _, _ ->
                            viewModel.removeItem(item)
                            viewModel.refresh()
                        }
                        setButton(
                            DialogInterface.BUTTON_NEGATIVE, "cancel"
                        ) { dialog, _ -> dialog?.dismiss() }
                    }.show()
            }
        else -> Unit
    }

    /**
     * Runs each time a non-null folder is emitted. It hides the progress bar, applies the view
     * type and header, and ends with onRefresh so the item list is loaded after the layout is set.
     */
    private fun onFolderLoaded(current: ArchiveItem) {
        binding.progressBar.isGone = true
        adapter.viewType = current.viewType
        adapter.selectionEnabled = current.hideNames
        val ctx = requireActivity()

        if (current.viewType == ArchiveViewType.ARTICLE_LIST) {
            recyclerView?.addItemDecoration(
                requireView().context.dividerItemDecoration {
                    withDimmedColor(ThemeColor.WALL_DETAIL.colorInt(ctx))
                }
            )
        }

        // Base is 2 columns for FOLDER and 3 otherwise. GALLERY without nested folders forces 3,
        // and LIST or ARTICLE_LIST force 1. For example, a FOLDER shown as GALLERY with nested
        // folders gets 2, without nested folders 3, and as LIST 1. This only takes effect when the
        // layout manager is a GridLayoutManager.
        var spanCount = if (current.fileType == ArchiveItemType.FOLDER) 2 else 3
        if (current.viewType == ArchiveViewType.GALLERY) {
            // galleries without nested folders use three columns
            if (!current.hasNestedFolders) {
                spanCount = 3
            }
        }
        if (current.viewType == ArchiveViewType.LIST) {
            // use single list
            spanCount = 1
        }
        if (current.viewType == ArchiveViewType.ARTICLE_LIST) {
            // use single list
            spanCount = 1
        }

        (recyclerView?.layoutManager as? GridLayoutManager)?.spanCount = spanCount

        // The image version is chosen for a 500 width. The content description is set only after a
        // successful load, and only while the fragment still has a view.
        val secondary = current.meta?.secondaryImage
        if (secondary != null) {
            val url = secondary.imageFromApi?.findVersionForWidth(ctx, 500f)?.baseUrl
            GlideImageDisplayer2.displayImageNoPlaceHolder(url, binding.imageView, ImageDisplayType.PLAIN) {
                it.addSuccessListener { _, _, _, _, _ ->
                    view?.apply { binding.imageView.contentDescription = url }
                }
            }
        } else {
            // With no secondary image, the header image is hidden rather than left empty.
            binding.imageView.isGone = true
        }
        binding.textView.text = current.name
        binding.subtitleText.text = current.meta?.description

        // Hidden for both a null and an empty description.
        if (TextUtils.isEmpty(current.meta?.description)) {
            binding.subtitleText.isGone = true
        }

        onRefresh()
    }

    private fun openArchiveItem(archiveFolder: ArchiveItem, archiveFile: ArchiveItem) {
        // Deferred so that the adapter's list is read only when the item is actually allowed to
        // open.
        val showItem = {
            viewModel.onItemClicked(archiveFolder, archiveFile, adapter.getList(), viewModel.archiveTag)
        }

        // Only Free items open at once. A successful paywall or in-app purchase just refreshes the
        // folder, so the user taps the item again to open it.
        when (val status = archiveFile.premiumStatus) {
            ArchiveItem.PremiumStatus.Free -> showItem()
            is ArchiveItem.PremiumStatus.Subscription -> {
                paywallNavigation.launch(
                    PaywallNavigation.Args(
                        sourceType = PaywallNavigation.SourceType.FOLDER,
                        sourceId = PaywallNavigation.SourceId.FOLDER,
                        subscriptions = status.requiredPlans,
                    ),
                ) { result ->
                    if (result is PaywallNavigation.Result.Success) {
                        onRefresh()
                    }
                }
            }
            is ArchiveItem.PremiumStatus.InAppPurchase -> {
                with(BuyInAppProductDialogExt) {
                    buyInAppProductDialog(status.productName, onSuccess = { onRefresh() })
                }
            }
        }
    }

    /**
     * redirectedUrl is cached on the item, so the redirect lookup runs once per item instance. An
     * item without a file URL returns silently, and a failed lookup is only logged.
     */
    private fun openDocument(archiveFile: ArchiveItem) {
        if (archiveFile.redirectedUrl == null) {
            val docUrl = archiveFile.file?.fileUrl ?: return
            disposable = redirectHeadRequest.followRedirectsAsync(docUrl).subscribeBy(
                onError = { Timber.e(it, "Failed to follow redirect") },
                onSuccess = { newUrl ->
                    archiveFile.redirectedUrl = newUrl
                    openDocumentFile(archiveFile)
                }
            )
        } else {
            openDocumentFile(archiveFile)
        }
    }

    /**
     * The snackbar helper is created before the observers, because error observers may need it as
     * soon as they are registered. Every observer uses viewLifecycleOwner, so it stops when the
     * view is destroyed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Held strongly only until onDestroyView, so this fragment does not keep the view alive
        // through the snackbar helper.
        snackbarsHelper = Snackbars(view)
        snackbars = WeakReference(snackbarsHelper)
        recyclerView?.adapter = adapter
        binding.collapsingToolbar.setExpandedTitleColor(Color.TRANSPARENT)
        binding.collapsingToolbar.setCollapsedTitleTextColor(Color.BLACK)

        // Null emissions are ignored, so the header keeps its last state.
        viewModel.currentItem.observe(viewLifecycleOwner) { it?.let(::onFolderLoaded) }

        // A network failure on the first load switches to the offline folder when the view model
        // allows it; any other first-load error goes through handleError.
        viewModel.initialError.observe(viewLifecycleOwner) { error ->
            if (error.isNetworkError() && viewModel.canAddDownloadFolder()) {
                viewModel.loadOfflineFolder()
            } else {
                handleError(error)
            }
        }

        // Stops the refresh indicator before reporting, so a failed load does not leave it
        // spinning.
        viewModel.errors.observe(viewLifecycleOwner) {
            setRefreshingState(false)
            handleError(it)
        }

        // The refresh indicator stops only when a non-null page arrives.
        viewModel.itemList.observe(viewLifecycleOwner) {
            if (it != null) {
                adapter.setList(it)
                setRefreshingState(false)
            }
        }

        // A status update for a downloaded document item opens that document, not just a click.
        viewModel.itemStatus.observe(viewLifecycleOwner) { item ->
            if (item.fileType == ArchiveItemType.DOCUMENT && item.isDownloaded && !item.isBeingDownloaded) {
                pendingDocument = item
                openDocument(item)
            }

            // The status item is a separate object. The adapter's own copy is found by id, its
            // download flags are updated, and it is replaced so its row redraws. Items with no id
            // or not in the adapter are skipped.
            item.id?.let { id ->
                (adapter.findItemById(id) as? ArchiveItem)?.apply {
                    isBeingDownloaded = item.isBeingDownloaded
                    isDownloaded = item.isDownloaded
                    adapter.replaceItem(this)
                }
            }
        }

        observeNavigateEvents()

        // Handles a bottom-navigation refresh event by calling refreshFromTop.
        bottomNavigationEvents.refreshEvents().observeSingleEvent(viewLifecycleOwner) {
            Timber.d("Consumed home refresh on folder event=$it")
            refreshFromTop()
        }
        // Visible until onFolderLoaded hides it on the first folder emission.
        binding.progressBar.isVisible = true
        setupMenu()
    }

    /**
     * Prefers a local PDF in the app's external files directory, named after the item with a .pdf
     * suffix. If present, it is shared as a FileProvider content URI with a read grant so the
     * chosen viewer can open it. Otherwise the cached redirected URL is opened.
     */
    private fun openDocumentFile(archiveFile: ArchiveItem) {
        val context = requireContext().applicationContext
        val file = File(context.getExternalFilesDir("DocumentDownloads4"), "${archiveFile.name}.pdf")
        val uri = when {
            file.exists() -> FileProvider.getUriForFile(
                context,
                "uk.co.valroro.plusti.provider",
                file
            )
            else -> Uri.parse(archiveFile.redirectedUrl)
        }
        val intent = Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(uri, "application/pdf")
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        // A chooser lets the user pick which PDF-capable app handles the intent.
        startActivity(Intent.createChooser(intent, getString(R.string.F)))
    }

    private fun setupMenu() {
        // Hidden inside the offline folder. Tapping it opens the fallback destination, and
        // returning true marks the click as handled.
        val item = binding.toolbar.menu.add(Menu.NONE, R.id.V9, 0, R.string.W4).apply {
            isVisible = !viewModel.isOfflineFolder
            setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            setIcon(R.drawable.M)
            setOnMenuItemClickListener {
                navigationHandler.openFallbackDestination()
                true
            }
        }
    }

    override fun getLayoutResId() = R.layout.M

    /**
     * The next page is requested only while the adapter reports more items and no refresh is
     * running, so paging never overlaps a reload.
     */
    override fun onLoadMore() {
        if (adapter.hasMore) {
            if (!isRefreshing) {
                viewModel.loadNextPage()
            }
        }
    }

    /**
     * Also called from onFolderLoaded and after a successful purchase, so each of those reloads
     * the list.
     */
    override fun onRefresh() {
        viewModel.refresh()
    }

    companion object {
        const val ARG_ARCHIVE_FOLDER_ID = "ARG_ARCHIVE_FOLDER_ID"
        const val ARG_ARCHIVE_TAG = "ARG_ARCHIVE_TAG"
        const val ARG_IS_OFFLINE_FOLDER = "IS_OFFLINE_FOLDER"

        const val ARG_IS_ROOT_FOLDER = "IS_ROOT_FOLDER"

        const val ARG_ORIGIN = "ORIGIN"

        /**
         * Returns null when nothing identifies a folder: a null or blank tag, an id of -1 and not
         * offline. For example, ("", -1, true) yields a bundle with id -1, offline true and the
         * empty tag stored, because the tag is skipped only when null. Origin is stored even when
         * null.
         */
        fun buildArguments(
            archiveTag: String? = null,
            folderId: Long = -1,
            isOfflineFolder: Boolean = false,
            isRootFolder: Boolean = false,
            origin: String? = null,
        ): Bundle? {
            if ((archiveTag.isNullOrBlank()) && folderId == -1L && !isOfflineFolder) {
                return null
            }
            return Bundle().apply {
                putLong(ARG_ARCHIVE_FOLDER_ID, folderId)
                if (archiveTag != null) {
                    putString(ARG_ARCHIVE_TAG, archiveTag)
                }
                putBoolean(ARG_IS_OFFLINE_FOLDER, isOfflineFolder)
                putBoolean(ARG_IS_ROOT_FOLDER, isRootFolder)
                putString(ARG_ORIGIN, origin)
            }
        }
    }

    @AndroidEntryPoint
    class EntryPoint : Hilt_ArchiveFolderFragment_EntryPoint()
}
