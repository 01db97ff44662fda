/*
 * Binds a members header row in search results: the title fills the label, and the see-all control
 * is shown or removed, with its clicks calling the callback given at construction.
 */
package uk.co.valroro.domain.search

import android.view.View
import android.widget.TextView
import uk.co.valroro.adapter.BaseEndlessListViewHolder2
import uk.co.valroro.disciple.R

class SeeAllMembersHeaderViewHolder(private val rootView: View, private val seeAllClick: () -> Unit) :
    BaseEndlessListViewHolder2<SearchListItem, Void>(rootView) {

    private val label: TextView by lazy { rootView.findViewById<TextView>(R.id.K5) }
    private val seeAll: View by lazy { rootView.findViewById<View>(R.id.k1) }

    /**
     * Accessing seeAll forces its lazy lookup now, so one listener serves every later bind.
     */
    init {
        seeAll.setOnClickListener {
            onSeeAllClick(it)
        }
    }

    override fun bindCustomView(element: SearchListItem, data: Void?) {
        bindSearchItem(element, data)
    }

    private fun onSeeAllClick(view: View) {
        seeAllClick()
    }

    /**
     * Items other than HeaderItemMembers are ignored, leaving the views unchanged.
     */
    private fun bindSearchItem(entity: SearchListItem, data: Void?) {
        when (entity) {
            is SearchListItem.HeaderItemMembers -> {
                label.text = entity.title
                seeAll.visibility = if (entity.showSeeAll) View.VISIBLE else View.GONE
            }
            else -> {}
        }
    }
}
