/*
 * Adapts archive items into a list that never pages, choosing each row's layout from the adapter's
 * view mode and the item's type. The two mutable fields are copied into each ArchiveViewHolder on
 * every bind, before the base class binds the data, so a change shows only on rows bound after it.
 * Clicks reach onArchiveClicked through each holder.
 */
package uk.co.valroro.feature.archive.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import uk.co.valroro.adapter.BaseEndlessListAdapter2
import uk.co.valroro.adapter.BaseEndlessListViewHolder2
import uk.co.valroro.disciple.R
import uk.co.valroro.feature.archive.domain.ArchiveItem
import uk.co.valroro.feature.archive.domain.ArchiveItemType
import uk.co.valroro.feature.archive.domain.ArchiveViewType

class ArchiveListAdapter(
    val onArchiveClicked: (ArchiveItem, Int) -> Unit
) : BaseEndlessListAdapter2<ArchiveItem, Void>(
    loaderLayout = R.layout.F,
    emptyLayout = R.layout.P,
    itemLayout = R.layout.u0
) {
    var selectionEnabled = false
    var viewType = ArchiveViewType.FOLDER

    override fun onBindViewHolder(holder: BaseEndlessListViewHolder2<ArchiveItem, Void>, position: Int) {
        (holder as? ArchiveViewHolder)?.let {
            it.ellipsizeTitle = selectionEnabled
            it.viewType = viewType
        }
        super.onBindViewHolder(holder, position)
    }

    override fun createCustomViewHolder(view: View, viewType: Int): BaseEndlessListViewHolder2<ArchiveItem, Void> =
        ArchiveViewHolder(view, onArchiveClicked)

    /**
     * Always false, so this adapter never reports more items to load.
     */
    override fun canLoadMore(): Boolean = false

    override fun getCustomItemViewType(position: Int): Int {
        // With an empty list, the base adapter chooses the view type.
        if (getList().isEmpty()) return super.getCustomItemViewType(position)

        val item = getItemAt(position) as ArchiveItem

        // LIST mode gives every item the same row layout and skips the download-folder and type
        // checks.
        if (viewType == ArchiveViewType.LIST) return R.layout.w0

        if (item.isDownloadArchiveFolder()) return R.layout.t0

        return when (item.fileType) {
            ArchiveItemType.IMAGE -> R.layout.v0
            ArchiveItemType.VIDEO -> R.layout.x0
            ArchiveItemType.LIVE_STREAM -> R.layout.x0
            ArchiveItemType.AUDIO -> R.layout.r0
            ArchiveItemType.FOLDER -> R.layout.u0
            ArchiveItemType.DOCUMENT -> R.layout.s0
            ArchiveItemType.ARTICLE -> R.layout.q0
            else -> R.layout.v0
        }
    }

    override fun inflateCustomItemLayout(
        context: Context,
        layoutId: Int,
        parent: ViewGroup
    ): View = LayoutInflater.from(context).inflate(layoutId, null)
}
