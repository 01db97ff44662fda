/*
 * Maps each position of a member search list to a row type and a holder. MemberItem rows get a
 * MemberViewHolder that passes the tapped Friend to memberClick, and any other SearchListItem gets
 * a HeaderViewHolder.
 */
package uk.co.valroro.domain.search

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import uk.co.valroro.adapter.BaseEndlessListAdapter2
import uk.co.valroro.adapter.BaseEndlessListViewHolder2
import uk.co.valroro.disciple.R
import uk.co.valroro.disciple.core.kernel.model.entity.Friend

internal class AdapterMembersSearch(private val memberClick: (Friend) -> Unit) :
    BaseEndlessListAdapter2<SearchListItem, Void>(
        footerLayout = R.layout.H1,
        itemLayout = R.layout.c1
    ) {

    /**
     * This is the same ID as itemLayout. Because view types are layout resource IDs, this value is
     * also what createCustomViewHolder matches.
     */
    private val memberViewType = R.layout.c1
    private val headerViewType = R.layout.Z0

    override fun getCustomItemViewType(position: Int) =
        when (getItemAt(position)) {
            is SearchListItem.MemberItem -> memberViewType
            else -> headerViewType
        }

    override fun createCustomViewHolder(view: View, viewType: Int): BaseEndlessListViewHolder2<SearchListItem, Void> =
        when (viewType) {
            memberViewType -> MemberViewHolder(view, memberClick)
            else -> HeaderViewHolder(view)
        }

    override fun inflateCustomItemLayout(context: Context, layoutId: Int, parent: ViewGroup): View =
        LayoutInflater.from(context).inflate(layoutId, parent, false)
}
