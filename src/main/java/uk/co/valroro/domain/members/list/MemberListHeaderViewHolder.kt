/*
 * Binds the section header rows of the member list, setting the title text from the kind of header
 * entry; member and request rows leave the title untouched.
 */
package uk.co.valroro.domain.members.list

import android.view.View
import android.widget.TextView

import uk.co.valroro.adapter.BaseEndlessListViewHolder
import uk.co.valroro.disciple.R

class MemberListHeaderViewHolder(private val rootView: View, setOnClickListener: (MemberListEntry, Int) -> Unit) : BaseEndlessListViewHolder<MemberListEntry>(rootView, setOnClickListener) {

    val title by lazy { rootView.findViewById<TextView>(R.id.ab) }

    override fun bind(element: MemberListEntry) {
        super.bind(element)
        // Each header object picks its own string resource, so a new header kind needs its own
        // branch here, or its title is left unchanged.
        when (element) {
            is MemberListEntry.MembersHeader -> {
                title.text = title.context.getString(R.string.S2)
            }
            is MemberListEntry.RequestHeader ->{
                title.text = title.context.getString(R.string.M4)
            }
            else -> {}
        }

    }
}
