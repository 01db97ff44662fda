package uk.co.valroro.domain.messages

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import uk.co.valroro.adapter.BaseEndlessListAdapter2
import uk.co.valroro.adapter.BaseEndlessListViewHolder2
import uk.co.valroro.disciple.R
import uk.co.valroro.disciple.core.kernel.model.entity.Friend
import uk.co.valroro.disciple.core.repository.conversation.model.Conversation
import uk.co.valroro.disciple.core.repository.conversation.model.ConversationListItem

class AdapterConversations(val onMessageClick: (Conversation, Int) -> Unit, val onRequestClick: (Friend, Int) -> Unit) :
    BaseEndlessListAdapter2<ConversationListItem, Void>(
        loaderLayout = R.layout.I,
        emptyLayout = R.layout.G1,
        footerLayout = R.layout.E0,
        itemLayout = R.layout.G0
    ) {

    var isSearchActive: Boolean = false
    var searchQuery: String? = null

    /** The signed-in account's id; conversation rows compare the last message's author with it. */
    var accountId: String? = null

    /** Set by the screen while no further page may be requested (see ConversationsFragment.onLoadMore). */
    var loading: Boolean = false

    /** Rebinds every row, so a request row left in its progress state shows its normal state again. */
    fun reset() = notifyDataSetChanged()

    override fun onBindViewHolder(holder: BaseEndlessListViewHolder2<ConversationListItem, Void>, position: Int) {
        if (holder is ConversationViewHolder)
            // The account id is passed to the holder before super binds it.
            holder.currentUserId = accountId

        super.onBindViewHolder(holder, position)
    }

    override fun createCustomViewHolder(view: View, viewType: Int): BaseEndlessListViewHolder2<ConversationListItem, Void> {
        // D0 is the view type that getCustomItemViewType gives request items.
        return if (viewType == R.layout.D0)
            RequestViewHolder(view, onRequestClick)
        else
            ConversationViewHolder(view, onMessageClick)
    }

    /**
     * The footer shows only while a search is active.
     */
    override fun isFooterEnabled(): Boolean {
        return isSearchActive
    }

    override fun getCustomItemViewType(position: Int): Int {
        if (getList().isEmpty())
            return super.getCustomItemViewType(position)

        val message = getItemAt(position) as ConversationListItem
        // Any item that is not a ConversationItem is shown as a request.
        return if (message is ConversationListItem.ConversationItem)
            R.layout.G0
        else
            R.layout.D0
    }

    override fun inflateCustomItemLayout(context: Context, layoutId: Int, parent: ViewGroup): View {
        // With a null parent, the layout_ attributes of the XML root are not applied.
        return LayoutInflater.from(context).inflate(layoutId, null)
    }
}
