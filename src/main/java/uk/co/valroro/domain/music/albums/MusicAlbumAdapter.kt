/*
 * Configures the endless-list adapter for albums. It registers two layouts with
 * EmptyEndlessListViewHolder, one with LoaderEndlessListViewHolder and one item layout with
 * MusicAlbumListViewHolder. The caller's click callback is wrapped so that it receives only the
 * album and ignores the position.
 */
package uk.co.valroro.domain.music.albums

import android.content.Context
import uk.co.valroro.adapter.BaseEndlessListAdapter
import uk.co.valroro.adapter.BaseEndlessListViewHolder
import uk.co.valroro.adapter.EmptyEndlessListViewHolder
import uk.co.valroro.adapter.LoaderEndlessListViewHolder
import uk.co.valroro.disciple.R
import uk.co.valroro.disciple.core.repository.music.model.entity.MusicAlbum

class MusicAlbumAdapter(private val context: Context, onClick: ((MusicAlbum) -> Unit)) : BaseEndlessListAdapter<MusicAlbum>(
        R.layout.n0 to EmptyEndlessListViewHolder::class,
        R.layout.p0 to EmptyEndlessListViewHolder::class,
        R.layout.o0 to LoaderEndlessListViewHolder::class,
        listOf(R.layout.m0 to MusicAlbumListViewHolder::class),
        listener = { item, _ -> onClick.invoke(item) }
) {

    // Runs on each newly created holder; only album holders get itemWidth from a dimension
    // resource in pixels, and every other holder is returned unchanged.
    override fun prepareViewHolder(newViewHolder: BaseEndlessListViewHolder<*>): BaseEndlessListViewHolder<*> {
        when (newViewHolder) {
            is MusicAlbumListViewHolder -> {
                newViewHolder.itemWidth = context.resources.getDimension(R.dimen.a)
            }
        }
        return newViewHolder
    }
}
