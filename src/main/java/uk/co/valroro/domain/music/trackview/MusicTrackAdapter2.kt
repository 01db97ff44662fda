/*
 * Shows album tracks in an endless list, with a trailing loader row. Each track row shows its
 * title, its duration as mm:ss and its 1-based position. The holder's bind clears the index, and
 * the adapter then fills it in after the base class has bound the row.
 */
package uk.co.valroro.domain.music.trackview

import android.view.View
import android.widget.TextView
import java.util.Locale
import uk.co.valroro.adapter.BaseEndlessListAdapter
import uk.co.valroro.adapter.BaseEndlessListViewHolder
import uk.co.valroro.adapter.LoaderEndlessListViewHolder
import uk.co.valroro.disciple.R
import uk.co.valroro.disciple.core.repository.music.model.entity.MusicAlbum

class MusicTrackAdapter2(
    onClick: (MusicAlbum, position: Int) -> Unit
) : BaseEndlessListAdapter<MusicAlbum>(listener = onClick,
        loaderLayout = R.layout.I to LoaderEndlessListViewHolder::class,
        customLayouts = listOf(R.layout.h1 to MusicTrackAdapterViewHolder::class)) {

    override fun onBindViewHolder(holder: BaseEndlessListViewHolder<*>, position: Int) {
        super.onBindViewHolder(holder, position)
        // The size check leaves out the loader row past the last item. The index is written after
        // super, which blanks it, so position 0 shows "1".
        if (position < list.list.size && holder is MusicTrackAdapterViewHolder) {
            holder.showTrackIndex(position)
        }
    }

    class MusicTrackAdapterViewHolder(
        val root: View,
        onClick: (MusicAlbum, Int) -> Unit
    ) : BaseEndlessListViewHolder<MusicAlbum>(root = root, listener = onClick) {

        init {
            // Clicks pass the bound element with position 0 rather than the row's position.
            // Nothing happens before the first bind.
            root.setOnClickListener { boundAlbum?.let { onClick(it, 0) } }
        }

        private var boundAlbum: MusicAlbum? = null

        override fun bind(element: MusicAlbum) {
            super.bind(element)
            boundAlbum = element
            trackTitle.text = element.name
            trackSubtitle.text = element.duration.formatDuration()
            trackIndex.text = ""
        }

        /**
         * Hours are dropped. For example, 3725 seconds gives 3725 % 3600 = 125, which is 2 minutes
         * and 5 seconds, shown as "02:05" in the default locale.
         */
        fun Int.formatDuration(): String {
            val seconds = this
            val minutes = (seconds % (60 * 60)) / 60
            val remainingSeconds = (seconds % (60))
            return String.format(Locale.getDefault(),"%02d:%02d", minutes, remainingSeconds)
        }

        fun showTrackIndex(position: Int) {
            trackIndex.text = "${position + 1}"
        }

        val trackTitle: TextView
            get() = trackTitleLazy.value

        /**
         * Each view is looked up on first access and then cached for the life of this holder.
         */
        private val trackTitleLazy = lazy {
            root.findViewById<TextView>(R.id.kb)
        }

        val trackSubtitle: TextView
            get() = trackSubtitleLazy.value

        private val trackSubtitleLazy = lazy {
            root.findViewById<TextView>(R.id.jb)
        }

        val trackIndex: TextView
            get() = trackIndexLazy.value

        private val trackIndexLazy = lazy {
            root.findViewById<TextView>(R.id.lb)
        }

    }
}
