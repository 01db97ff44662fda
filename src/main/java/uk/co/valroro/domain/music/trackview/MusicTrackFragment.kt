/*
 * Shows one music album's header and track list, loading both through a fragment-scoped view
 * model. onViewCreated attaches the adapter, then passes setAlbum an album id and the parcelled
 * album when one is present. It then observes two LiveData streams: the track list fills the count
 * and duration labels and the adapter, while the album stream fills the header views. A row click
 * builds a player intent from the loaded album's id and the clicked item's id.
 */
package uk.co.valroro.domain.music.trackview

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import javax.inject.Provider
import uk.co.valroro.disciple.R
import uk.co.valroro.disciple.core.repository.music.model.entity.MusicAlbum
import uk.co.valroro.disciple.databinding.FragmentMusicAlbumBinding
import uk.co.valroro.feature.folder.ui.FolderPlayerNavigation
import uk.co.valroro.helpers.StringProvider
import uk.co.valroro.image.GlideImageDisplayer2
import uk.co.valroro.image.ImageDisplayType
import uk.co.valroro.kernel.ext.BaseViewModelFactory

@AndroidEntryPoint
class MusicTrackFragment : Hilt_MusicTrackFragment() {

    @Inject lateinit var viewModelProvider: Provider<MusicTrackActivityViewModel>
    @Inject lateinit var stringProvider: StringProvider
    @Inject lateinit var folderPlayerNavigation: FolderPlayerNavigation

    private val binding: FragmentMusicAlbumBinding by viewBinding(FragmentMusicAlbumBinding::bind)
    private val adapter: MusicTrackAdapter2 by lazy { MusicTrackAdapter2(::onAlbumClicked) }
    private val viewModel by lazy {
        // The factory pulls an instance from the injected Provider only when ViewModelProvider
        // holds none for this fragment, so the same view model survives configuration changes.
        ViewModelProvider(this, BaseViewModelFactory { viewModelProvider.get() as MusicTrackActivityViewModel })[MusicTrackActivityViewModel::class.java]
    }

    /**
     * Re-read from the arguments on every access; null when the fragment was opened without
     * EXTRA_ALBUM. API 33+ uses the typed overload, older versions the deprecated untyped one.
     */
    private val album: MusicAlbum?
        get() {
            return when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> requireArguments().getParcelable(
                    EXTRA_ALBUM,
                    MusicAlbum::class.java
                )

                else -> @Suppress("DEPRECATION") requireArguments().getParcelable(EXTRA_ALBUM)
            }
        }

    override fun getLayoutResId(): Int = R.layout.fragment_music_album

    private fun onAlbumClicked(album: MusicAlbum, position: Int) {
        // Clicks before the album has loaded are ignored.
        viewModel.albumLiveData.value?.let { currentAlbum ->
            val intent = folderPlayerNavigation.buildAlbumIntent(requireActivity(), currentAlbum.id, album.id)
            startActivity(intent)
        }
    }

    private fun bindAlbum(album: MusicAlbum) {
        with(binding) {
            durationText.text = album.name
            // With no imageVersions, a null URL is handed to the displayer.
            GlideImageDisplayer2.displayImage(
                album.imageVersions?.getVersion(coverImage.context, 800f)?.url,
                coverImage,
                ImageDisplayType.PLAIN
            )
            albumTitle.text = album.copyright
            artistText.text = album.releaseDate
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView!!.adapter = adapter
        // Copied once so the arguments are parsed a single time.
        val album = album
        // Without a parcelled album, fall back to the id passed in the arguments
        viewModel.setAlbum(album?.id?.toLong() ?: requireArguments().getLong(EXTRA_ALBUM_ID), album)
        viewModel.tracksLiveData.observe(viewLifecycleOwner) { list ->
            list?.let {
                with(binding) {
                    labelText.text = stringProvider.getQuantityString(R.plurals.track_count, it.list.size)
                    yearText.text = stringProvider.getQuantityString(
                        R.plurals.total_duration,
                        // Durations are in seconds; the total is shown to the nearest minute.
                        (it.list.sumOf { album -> album.duration } + 30) / 60
                    )
                }
                adapter.updateList(it)
            }
        }
        viewModel.albumLiveData.observe(viewLifecycleOwner) { album ->
            album?.let { bindAlbum(it) }
        }
    }

    companion object {
        const val EXTRA_ALBUM = "ALBUM"
        const val EXTRA_ALBUM_ID = "ALBUM_ID"

        /**
         * Only EXTRA_ALBUM is set, so the id fallback in onViewCreated reads getLong's default of
         * 0 unless a caller adds EXTRA_ALBUM_ID.
         */
        fun createArguments(archiveItem: MusicAlbum): Bundle {
            val bundle = Bundle()
            bundle.putParcelable(EXTRA_ALBUM, archiveItem)
            return bundle
        }
    }
}
