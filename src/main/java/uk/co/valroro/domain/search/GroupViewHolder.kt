/*
 * Binds a group search result row, showing the group name and its membership type as a localized
 * string. When the row is tapped, it reports the bound Group to viewClick.
 */
package uk.co.valroro.domain.search

import android.view.View
import android.widget.TextView
import uk.co.valroro.adapter.BaseEndlessListViewHolder2
import uk.co.valroro.disciple.R
import uk.co.valroro.disciple.core.kernel.model.entity.Group
import uk.co.valroro.disciple.core.kernel.model.value.localizedValue

internal class GroupViewHolder(
    private val rootView: View,
    private val viewClick: (Group) -> Unit
) : BaseEndlessListViewHolder2<SearchListItem, Void>(rootView) {

    private val label: TextView by lazy { rootView.findViewById<TextView>(R.id.K5) }
    private val type: TextView by lazy { rootView.findViewById<TextView>(R.id.qb) }
    /**
     * This is set on each GroupItem bind and read by the click listener, so taps before binding do
     * nothing.
     */
    private var groupItem: SearchListItem.GroupItem? = null

    init {
        rootView.setOnClickListener { onClick() }
    }

    override fun bindCustomView(element: SearchListItem, payload: Void?) {
        if (element is SearchListItem.GroupItem) {
            groupItem = element
            label.text = element.value.name
            // A null membershipType sets the type text to null, which clears a recycled row's old
            // label.
            type.text = element.value.membershipType?.run {
                type.context.getString(localizedValue())
            }
        }
    }

    private fun onClick() {
        groupItem?.let { viewClick.invoke(it.value) }
    }
}
