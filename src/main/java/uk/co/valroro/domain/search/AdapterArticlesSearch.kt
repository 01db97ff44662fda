/*
 * Chooses row layouts and view holders for an article search list. Each article row is bound by an
 * ArchiveViewHolder whose click reports the ArchiveItem to articleClick, and every other
 * SearchListItem falls through to a header row.
 */
package uk.co.valroro.domain.search

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import uk.co.valroro.adapter.BaseEndlessListAdapter2
import uk.co.valroro.adapter.BaseEndlessListViewHolder2
import uk.co.valroro.disciple.R
import uk.co.valroro.feature.archive.domain.ArchiveItem

internal class AdapterArticlesSearch(private val articleClick: (ArchiveItem) -> Unit) :
    BaseEndlessListAdapter2<SearchListItem, Void>(
        footerLayout = R.layout.H1,
        itemLayout = R.layout.c1
    ) {

    /**
     * View types are layout resource IDs, so getCustomItemViewType and createCustomViewHolder must
     * agree on these two values.
     */
    private val articleViewType = R.layout.R0
    private val headerViewType = R.layout.Z0

    /**
     * Non-article items of any subtype take the header type.
     */
    override fun getCustomItemViewType(position: Int): Int =
        when (getItemAt(position)) {
            is SearchListItem.ArticleItem -> articleViewType
            else -> headerViewType
        }

    override fun inflateCustomItemLayout(context: Context, layoutId: Int, parent: ViewGroup): View =
        LayoutInflater.from(context).inflate(layoutId, parent, false)

    override fun createCustomViewHolder(view: View, viewType: Int): BaseEndlessListViewHolder2<SearchListItem, Void> =
        when (viewType) {
            articleViewType -> ArchiveViewHolder(view, articleClick)
            else -> HeaderViewHolder(view)
        }
}
