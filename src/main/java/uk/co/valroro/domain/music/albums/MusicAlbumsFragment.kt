/*
 * Shows the albums of one album type, fed by the view model's albums LiveData, and switches
 * between a two-column grid and a single column depending on each result. The type is read from
 * the arguments in onCreate and handed to the view model on every onResume, and onPause drops that
 * subscription again. A tapped album first passes a subscription check, and the paywall if needed,
 * then opens in the external music service or the in-app track screen.
 */
package uk.co.valroro.domain.music.albums

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import java.io.IOException
import javax.inject.Inject
import uk.co.valroro.application.AppConnectivityError
import uk.co.valroro.disciple.R
import uk.co.valroro.disciple.core.kernel.list.EndlessList
import uk.co.valroro.disciple.core.repository.music.MusicRepository
import uk.co.valroro.disciple.core.repository.music.model.entity.MusicAlbum
import uk.co.valroro.disciple.core.repository.music.model.value.AlbumType2
import uk.co.valroro.disciple.core.repository.subscription.SubscriptionRepository
import uk.co.valroro.feature.paywall.ui.PaywallNavigation
import uk.co.valroro.helpers.MusicServiceManager
import uk.co.valroro.helpers.NavigationHandler
import uk.co.valroro.kernel.ext.BaseViewModelFactory

@AndroidEntryPoint
class MusicAlbumsFragment : Hilt_MusicAlbumsFragment() {

    @Inject lateinit var repository: MusicRepository
    @Inject lateinit var appConnectivityError: AppConnectivityError
    @Inject lateinit var paywallNavigationFactory: PaywallNavigation.Factory
    @Inject lateinit var subscriptionRepository: SubscriptionRepository

    private lateinit var paywallNavigation: PaywallNavigation

    /**
     * Built on first use through a factory so that the injected repository reaches the view model
     * constructor; it is first touched in onCreate, so the repository must be injected by then.
     */
    private val viewModel by lazy {
        ViewModelProvider(
            this,
            BaseViewModelFactory {
                MusicAlbumsFragmentViewModel(repository)
            }
        ).get(MusicAlbumsFragmentViewModel::class.java)
    }

    private lateinit var adapter: MusicAlbumAdapter

    private lateinit var navigationHandler: NavigationHandler
    private lateinit var musicServiceManager: MusicServiceManager

    private var albumType: AlbumType2? = null

    /**
     * Records which layout manager is installed, so that showList rebuilds the grid only when the
     * previous list had switched to one column.
     */
    private var isGridLayout = true

    override fun getLayoutResId(): Int {
        return R.layout.L
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        paywallNavigation = paywallNavigationFactory.forFragment(this)
        // Reverses the ordinal stored by newInstance, e.g. a stored 1 gives values()[1]; a missing
        // argument reads as 0, which is the first type.
        albumType = AlbumType2.values()[requireArguments().getInt(ARG_ALBUM_TYPE)]
        // Each emission of loading, which showError posts, reports a connectivity error whatever
        // the Boolean value.
        viewModel.loading.observe(this) {
            appConnectivityError.setValue(IOException())
        }
    }

    override fun onPause() {
        super.onPause()
        // Paired with attach in onResume, so only a resumed fragment keeps a repository
        // subscription open.
        viewModel.clearDisposables()
    }

    override fun onResume() {
        super.onResume()
        viewModel.attach(albumType)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        musicServiceManager = MusicServiceManager(requireActivity())
        navigationHandler = NavigationHandler.create(requireActivity())
        val musicAlbumAdapter = MusicAlbumAdapter(view.context, ::albumSelected)
        recyclerView?.adapter = musicAlbumAdapter
        adapter = musicAlbumAdapter
        // Bound to the view lifecycle so that a recreated view leaves no stale observer; null
        // values are skipped.
        viewModel.albums.observe(viewLifecycleOwner) { list ->
            list?.let { showList(it) }
        }
    }

    private fun albumSelected(album: MusicAlbum) {
        if (album.isSubscriberOnly) {
            if (subscriptionRepository.isSubscribed()) {
                navigateToAlbum(album)
            } else {
                // Only a successful paywall result opens the album; any other result leaves the
                // user on this list.
                paywallNavigation.launch(PaywallNavigation.Args()) { result ->
                    if (result is PaywallNavigation.Result.Success) {
                        navigateToAlbum(album)
                    }
                }
            }
        } else {
            navigateToAlbum(album)
        }
    }

    private fun navigateToAlbum(album: MusicAlbum) {
        // Albums with deeplinks open through the external music service, and all others open in
        // the in-app track screen.
        if (album.hasDeeplinks()) {
            musicServiceManager.openAlbum(album)
        } else {
            navigationHandler.openMusicTrack(album)
        }
    }

    private fun showList(list: EndlessList<MusicAlbum>) {
        setRefreshingState(false)
        // Empty results are shown in a single column, otherwise the grid is restored
        if ((list is EndlessList.Ready<*> || list is EndlessList.Error<*>) && list.list.isEmpty()) {
            isGridLayout = false
            recyclerView?.layoutManager = LinearLayoutManager(context)
        } else if (!isGridLayout) {
            isGridLayout = true
            recyclerView?.layoutManager = createLayoutManager()
        }
        // An error always ends in one column, even when it carries items, and showError reaches
        // appConnectivityError through the loading observer set up in onCreate.
        if (list is EndlessList.Error<*>) {
            isGridLayout = false
            recyclerView?.layoutManager = LinearLayoutManager(context)
            viewModel.showError()
            EndlessList.Ready(list.list)
        }
        // The adapter gets the received list itself, an Error included.
        adapter.updateList(list)
    }

    /**
     * Two columns; showList reuses this when it restores the grid.
     */
    override fun createLayoutManager(): LinearLayoutManager = GridLayoutManager(context, 2)

    override fun onRefresh() {
        viewModel.reload()
    }

    companion object {
        private const val ARG_ALBUM_TYPE = "ALBUM_TYPE"

        fun newInstance(albumType: AlbumType2): MusicAlbumsFragment {
            return MusicAlbumsFragment().apply {
                arguments = Bundle().apply {
                    // Only the ordinal is stored, so reordering the AlbumType2 constants changes
                    // which type a saved argument restores.
                    putInt(ARG_ALBUM_TYPE, albumType.ordinal)
                }
            }
        }
    }
}
