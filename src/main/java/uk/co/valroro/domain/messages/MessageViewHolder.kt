/*
 * Renders one conversation message: avatar, sender name, linkified content, relative timestamp and
 * divider. Whether each part is shown comes from predicates the owner supplies. A separate
 * selected flag, set through setSelected and read only during bind and avatar taps, further gates
 * the sender name and avatar interaction. A row tap always reports the message, while an avatar
 * tap reports it only when isInteractive passes.
 */
package uk.co.valroro.domain.messages

import android.text.util.Linkify
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import uk.co.valroro.adapter.BaseEndlessListViewHolder2
import uk.co.valroro.disciple.R
import uk.co.valroro.disciple.core.kernel.model.value.Relationship
import uk.co.valroro.disciple.core.repository.conversation.model.ConversationMessage
import uk.co.valroro.helpers.formatRelativeTime
import uk.co.valroro.image.GlideImageDisplayer2

class MessageViewHolder(rootView: View,
                        private val viewClick: (ConversationMessage, Int) -> Unit,
                        private val shouldDisplayTimestamp: (ConversationMessage) -> Boolean,
                        private val shouldDisplayPadding: (ConversationMessage) -> Boolean,
                        private val shouldDisplayAvatar: (ConversationMessage) -> Boolean
) : BaseEndlessListViewHolder2<ConversationMessage, Void>(rootView) {

    private val root = rootView
    var message: ConversationMessage? = null
    /**
     * The avatar and sender views are nullable, and every use goes through ?., so a layout without
     * those ids still binds.
     */
    private val avatarView: ImageView? by lazy {
        itemView.findViewById<ImageView>(R.id.avatar)
    }
    private val senderView: TextView? by lazy {
        itemView.findViewById<TextView>(R.id.sender)
    }
    private val contentView: TextView by lazy {
        itemView.findViewById<TextView>(R.id.content)
    }
    private val timestampView: TextView by lazy {
        itemView.findViewById<TextView>(R.id.timestamp)
    }
    private val dividerView: View by lazy {
        itemView.findViewById<View>(R.id.divider)
    }

    /**
     * Changed only by setSelected; it is read at bind time for the sender label, so a new value
     * shows there only after the next bind.
     */
    private var selected = false

    init {
        root.setOnClickListener {
            message?.let {
                // 1: message tapped
                viewClick(it, 1)
            }
        }
        // The listener reads message when tapped, so it follows whatever the holder was last bound
        // to.
        avatarView?.setOnClickListener {
            val msg = message
            if (msg != null && isInteractive()) {
                // 4: avatar tapped
                viewClick(msg, 4)
            }
        }
    }

    override fun bindCustomView(element: ConversationMessage, payload: Void?) {
        val conversationMessage = element

        this.message = conversationMessage

        avatarView?.let { GlideImageDisplayer2.displayAvatar(conversationMessage.author.avatar, it) }
        // INVISIBLE, unlike the GONE used for the other views, keeps the avatar's space in the
        // layout, so content stays aligned when the avatar is hidden.
        avatarView?.visibility = if (shouldDisplayAvatar(conversationMessage)) {
            View.VISIBLE
        }
        else {
            View.INVISIBLE
        }

        // The sender name needs both the avatar predicate and the selected flag; for example, if
        // the avatar is shown but selected is false, the view is GONE.
        senderView?.visibility = if (shouldDisplayAvatar(conversationMessage) && selected) {
            View.VISIBLE
        }
        else {
            View.GONE
        }
        senderView?.text = conversationMessage.author.displayName

        contentView.text = conversationMessage.content
        // Links take the content's own text colour, so they are not set apart by colour.
        contentView.setLinkTextColor(contentView.currentTextColor)
        // Linkify scans the text already set on the view, so it has to run after the text
        // assignment above.
        Linkify.addLinks(contentView, Linkify.ALL)

        // The timestamp text is set below even when the view is GONE.
        timestampView.visibility = if (shouldDisplayTimestamp(conversationMessage)) {
            View.VISIBLE
        }
        else {
            View.GONE
        }
        timestampView.text = formatRelativeTime(conversationMessage.sentAt, timestampView.context)

        dividerView.visibility = if (shouldDisplayPadding(conversationMessage)) {
            View.VISIBLE
        }
        else {
            View.GONE
        }
    }

    /**
     * For example, a message from a SELF author is never interactive, and another author's message
     * is interactive only if its avatar is shown and selected is true.
     */
    fun isInteractive(): Boolean {
        if (message == null) return false
        return message?.author?.relationship != Relationship.SELF
                && shouldDisplayAvatar(message!!)
                && selected
    }

    /**
     * Only stores the flag; nothing is redrawn until the next bind.
     */
    fun setSelected(isSelected: Boolean) {
        selected = isSelected
    }

    companion object
}
