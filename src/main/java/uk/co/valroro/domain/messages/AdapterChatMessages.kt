/*
 * Renders a conversation's messages, using layout C0 when isAnAuthor accepts the author and B0
 * otherwise. Each MessageViewHolder gets three predicates that read this adapter's current list.
 * They decide timestamp, padding and avatar by comparing a message with the entry after it. Paging
 * never triggers because canLoadMore is false.
 */
package uk.co.valroro.domain.messages

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import uk.co.valroro.adapter.BaseEndlessListAdapter2
import uk.co.valroro.adapter.BaseEndlessListViewHolder2
import uk.co.valroro.disciple.R
import uk.co.valroro.disciple.core.repository.conversation.model.ConversationMessage

class AdapterChatMessages(
    private val isAnAuthor: (userId: String) -> Boolean,
    private val onMessageClick: (ConversationMessage, Int) -> Unit
) :
    BaseEndlessListAdapter2<ConversationMessage, Void>(
        loaderLayout = R.layout.I,
        emptyLayout = R.layout.H1,
        itemLayout = R.layout.C0
    ) {

    /**
     * Read only when a holder is created, so changing it later affects only holders created
     * afterwards.
     */
    var isCompact: Boolean = false

    override fun createCustomViewHolder(view: View, viewType: Int): BaseEndlessListViewHolder2<ConversationMessage, Void> {
        return MessageViewHolder(
            view,
            onMessageClick,
            this::shouldHaveTimestamp,
            this::shouldDisplayPadding,
            this::shouldDisplayAvatar
        ).also { it.setSelected(isCompact) }
    }

    /**
     * The layout id doubles as the view type, and the base adapter's value is used while the list
     * is empty.
     */
    override fun getCustomItemViewType(position: Int): Int {
        if (getList().isEmpty())
            return super.getCustomItemViewType(position)

        val message = getItemAt(position) as ConversationMessage
        return if (isAnAuthor(message.author.id)) R.layout.C0 else R.layout.B0
    }

    override fun canLoadMore(): Boolean = false

    // The avatar is shown on the last message of a run by the same author.
    private fun shouldDisplayAvatar(message: ConversationMessage): Boolean {
        // indexOf uses equals and returns the first match. For example, with authors [A, A, B],
        // entry 0 gets false because the next is also A, entry 1 gets true because the next is B,
        // and entry 2 gets true as the last.
        val idx = getList().indexOf(message)
        return when {
            idx >= getList().size - 1 -> true
            getList().size == 1 -> true
            else -> (getList()[idx + 1] as ConversationMessage).author.id != message.author.id
        }
    }

    private fun shouldDisplayPadding(message: ConversationMessage): Boolean {
        val idx = getList().indexOf(message)
        // The last entry never gets padding; any other entry gets it when the next entry has a
        // different author.
        if (idx == getList().size - 1) return false
        return message.author.id != (getList()[idx + 1] as ConversationMessage).author.id
    }

    private fun shouldHaveTimestamp(message: ConversationMessage): Boolean {
        val idx = getList().indexOf(message)
        // With days-of-year [40, 40, 41], entry 0 is true as the first, entry 1 is true since 40
        // differs from 41, and entry 2 is true as the last.
        return when {
            idx == 0 -> true
            idx == getList().size - 1 -> true
            else -> message.sentAt.dayOfYear != (getList()[idx + 1] as ConversationMessage).sentAt.dayOfYear
        }
    }

    override fun inflateCustomItemLayout(context: Context, layoutId: Int, parent: ViewGroup): View {
        // Inflating without a parent means the layout root's own layout attributes produce no
        // layout params.
        return LayoutInflater.from(context).inflate(layoutId, null)
    }

}
