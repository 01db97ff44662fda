/*
 * Lists conversation members with MemberViewHolder. A single members list is created here and
 * handed to every holder, and getMemberIds, getMembers and removeMember read or change that same
 * list, which is separate from the base adapter's item list.
 */
package uk.co.valroro.domain.messages

import android.view.View
import uk.co.valroro.adapter.BaseEndlessListAdapter2
import uk.co.valroro.adapter.BaseEndlessListViewHolder2
import uk.co.valroro.disciple.core.kernel.model.entity.Friend
import uk.co.valroro.lib.legacy.pagination.R

class AdapterConversationMembers(private val onMessageClick: (Any?, Any) -> Unit) : BaseEndlessListAdapter2<Friend, Void>(
    loaderLayout = R.layout.paginationItemLayout,
    emptyLayout = uk.co.valroro.disciple.R.layout.I,
    itemLayout = uk.co.valroro.disciple.R.layout.N0
) {

    /**
     * The same instance reaches every holder and every getMembers caller, so changes made anywhere
     * are seen everywhere.
     */
    private val members = ArrayList<Friend>()

    override fun createCustomViewHolder(view: View, viewType: Int): BaseEndlessListViewHolder2<Friend, Void> {
        return MemberViewHolder(view, onMessageClick, members)
    }

    fun getMemberIds(): List<Long> {
        return members.map { it.id.toLong() }
    }

    fun getMembers() : ArrayList<Friend>{
        return members
    }

    fun removeMember(friend : Friend){
        // Removes only the first entry with a matching id and does nothing if none match, but
        // notifyDataSetChanged still rebinds every row either way.
        members.find { it.id == friend.id }?.let { members.remove(it) }
        notifyDataSetChanged()
    }

}
