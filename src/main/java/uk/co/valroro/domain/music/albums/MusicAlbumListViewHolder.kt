/*
 * Binds one album to a card. The card shows the album's name, an optional type icon, a remote
 * cover image and the release date. The holder remembers the last bound album so that the click
 * listener, attached once at construction, always reports the current item.
 */
package uk.co.valroro.domain.music.albums

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import uk.co.valroro.adapter.BaseEndlessListViewHolder
import uk.co.valroro.disciple.R
import uk.co.valroro.disciple.core.repository.music.model.entity.MusicAlbum
import uk.co.valroro.feature.archive.domain.ArchiveItemType
import uk.co.valroro.image.GlideImageDisplayer2
import uk.co.valroro.image.ImageDisplayType

class MusicAlbumListViewHolder(val root: View, onClick: ((MusicAlbum, Int) -> Unit)) : BaseEndlessListViewHolder<MusicAlbum>(root, onClick) {

    /**
     * Nullable, so a layout without this view is tolerated.
     */
    val name: TextView? by lazy { root.findViewById<TextView>(R.id.s0) }
    val cardImage: ImageView by lazy { root.findViewById<ImageView>(R.id.q0) }
    val albumDate: TextView by lazy { root.findViewById<TextView>(R.id.p0) }

    private var boundAlbum: MusicAlbum? = null

    /**
     * Replaced by MusicAlbumAdapter when the holder is created.
     */
    var itemWidth: Float = 80F

    init {
        // Clicks before the first bind are ignored, and the position passed is always 0.
        root.setOnClickListener { view ->
            boundAlbum?.also { onClick(it, 0) }
        }
    }

    override fun bind(element: MusicAlbum) {
        boundAlbum = element
        // The name is written only when fileType is null.
        if (element.fileType == null) {
            name?.let {
                it.text = element.name
            }
        }

        getIconResId(element).let {
            // A result of 0 means no icon, and the previous drawable is left in place.
            if (it != 0) {
                cardImage.setImageResource(it)
            }
        }

        // Null when the album has no imageVersions or bestVersionFor finds no version for the 800F
        // target.
        val imageUrl: String? = element.imageVersions?.let {
            itemView.context.let { context ->
                it.bestVersionFor(context, 800F)?.url
            }
        }
        GlideImageDisplayer2.displayImage(imageUrl, cardImage, ImageDisplayType.PLAIN)

        albumDate.text = element.releaseDateFormatted
    }

    fun getIconResId(element: MusicAlbum) : Int {
        when (element.archiveItemType) {
            ArchiveItemType.AUDIO -> return R.drawable.R
            ArchiveItemType.DOCUMENT -> return R.drawable.Q
            else -> {}
        }
        // Reached for every type except AUDIO and DOCUMENT.
        return 0
    }
}
