/*
 * Binds one conversation row: an avatar or group icon, a preview of the last message, the
 * participants text, an unread marker and a relative timestamp. Each bind stores the conversation
 * in a field. The click listener is installed once in init and reads that field, so it always
 * reports the conversation the holder currently shows. The owner sets currentUserId, which the
 * bind step uses to word the preview of party messages.
 */
package uk.co.valroro.domain.messages

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import uk.co.valroro.adapter.BaseEndlessListViewHolder2
import uk.co.valroro.disciple.R
import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId
import uk.co.valroro.disciple.core.repository.conversation.model.Conversation
import uk.co.valroro.disciple.core.repository.conversation.model.ConversationListItem
import uk.co.valroro.helpers.formatRelativeTime
import uk.co.valroro.image.GlideImageDisplayer2
import uk.co.valroro.theme.widget.themeFromContext

class ConversationViewHolder(rootView: View,
    private val onViewClick: (Conversation, Int) -> Unit) : BaseEndlessListViewHolder2<ConversationListItem, Void>(rootView) {
    companion object

    /**
     * Compared with the last message author's id. While it is null, a party conversation whose
     * last message or author is missing also takes the own-message wording.
     */
    var currentUserId: String? = null
    var conversation: Conversation? = null

    private val avatarView: ImageView by lazy { itemView.findViewById<ImageView>(R.id.S0) }
    private val avatarPartyView: View by lazy { itemView.findViewById<View>(R.id.Q0) }
    private val partyCountView: TextView by lazy { itemView.findViewById<TextView>(R.id.Y7) }
    private val participantsView: TextView by lazy { itemView.findViewById<TextView>(R.id.X7) }
    private val lastMessageView: TextView by lazy { itemView.findViewById<TextView>(R.id.T5) }
    private val newMessagesView: View by lazy { itemView.findViewById<View>(R.id.L7) }
    private val timestampView: TextView by lazy { itemView.findViewById<TextView>(R.id.J3) }

    init {
		rootView.setOnClickListener {
            // A click before the first bind does nothing, because the conversation is still null.
            // After that, every click passes 1 as the second argument.
            conversation?.let {
                onViewClick(it, 1)
            }
        }
    }

	override fun bindCustomView(element: ConversationListItem, data: Void?) {
		bindConversation((element as ConversationListItem), data as Void?)
	}
	
    fun bindConversation(item: ConversationListItem, data: Void?) {
        // This cast throws if the item is any other ConversationListItem subtype.
        conversation = (item as ConversationListItem.ConversationItem).conversation
        conversation?.let {
            // There are three avatar cases. A party shows the group view with its membership
            // count. Otherwise, when others is non-empty, the other user's avatar is loaded.
            // Otherwise a themed placeholder is shown.
            if (it.isParty) {
                avatarPartyView.visibility = View.VISIBLE
                avatarView.visibility = View.GONE
                partyCountView.text = partyCountView.context.getString(R.string.N3,
                        it.memberships.size)
            } else if (it.others.isNotEmpty()) {
                avatarPartyView.visibility = View.GONE
                avatarView.visibility = View.VISIBLE
                val avatarUrl = it.other.user.avatar
                    GlideImageDisplayer2.displayAvatar(avatarUrl, avatarView)
            } else {
                avatarPartyView.visibility = View.GONE
                avatarView.visibility = View.VISIBLE
                avatarView.setImageDrawable(avatarView.context.themeFromContext().drawableForShape("avatar_placeholder_post"))
            }

            var lastMessage = it.lastMessage?.content

            // Party previews get a prefix: the user's own messages go through the r6 format
            // string, and others' messages become "name: content". One-to-one previews show the
            // content as it is.
            if (it.isParty && it.lastMessage?.author?.id == currentUserId) {
                lastMessage = itemView.context.getString(R.string.r6, lastMessage)
            } else if (it.isParty) {
                lastMessage = it.lastMessage?.author?.displayName + ": " + lastMessage
            }

            lastMessageView.text = lastMessage

            participantsView.text = it.othersText

            // INVISIBLE rather than GONE keeps the marker's space, so the row layout does not
            // shift.
            newMessagesView.visibility = if (it.hasNewMessages()) View.VISIBLE else View.INVISIBLE

            // The timestamp text is cleared when there is no last message with a sentAt time.
            timestampView.text = it.lastMessage?.sentAt?.let { time ->
                formatRelativeTime(time, itemView.context)
            } ?: ""
        }
    }
}
