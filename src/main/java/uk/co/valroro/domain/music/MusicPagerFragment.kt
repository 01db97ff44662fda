/*
 * Shows a tabbed pager of album lists, one page per AlbumType2 value, built on BasePagerFragment,
 * which reads the tab-title array and the theme keys returned here. Text and icon tint share the
 * same key.
 */
package uk.co.valroro.domain.music

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import uk.co.valroro.disciple.R
import uk.co.valroro.disciple.core.repository.music.model.value.AlbumType2
import uk.co.valroro.domain.music.albums.MusicAlbumsFragment
import uk.co.valroro.fragment.BasePagerFragment

class MusicPagerFragment : BasePagerFragment() {

    override fun getBackgroundKey(): String =
        "top_bar_background"

    override fun getTintKey(): String =
        "top_bar_tint"

    override fun getTextKey(): String =
        "top_bar_tint"

    override fun getTabTextKey(): String =
        "top_bar_text"

    override val tabTitlesResId: Int
        get() = R.array.b

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.c0, container, false)
    }

    override fun onViewCreated(view: View,
            savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun createFragment(position: Int): Fragment {
        // The page position is used as the enum ordinal, so position 0 gets the first declared
        // AlbumType2; a position at or beyond the number of values throws
        // ArrayIndexOutOfBoundsException.
        val type: AlbumType2 = AlbumType2.values()[position]
        return MusicAlbumsFragment.newInstance(type)
    }
}
