/*
 * Shows an incoming friend request in the conversation list, with accept and ignore buttons.
 * Either button hides both buttons, shows a progress view and passes the friend to the callback
 * with its code. The progress state lasts until the next bind, which puts the buttons back. Only
 * the RequestItem subtype of ConversationListItem may be bound here.
 */
package uk.co.valroro.domain.messages

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import uk.co.valroro.adapter.BaseEndlessListViewHolder2
import uk.co.valroro.disciple.R
import uk.co.valroro.disciple.core.kernel.model.entity.Friend
import uk.co.valroro.disciple.core.repository.conversation.model.ConversationListItem
import uk.co.valroro.image.GlideImageDisplayer2

class RequestViewHolder(
    rootView: View,
    private val viewClick: (Friend, Int) -> Unit
) : BaseEndlessListViewHolder2<ConversationListItem, Void>(rootView) {

    /**
     * Null before the first bind and whenever the bound request has no friendRequest; each tap
     * handler then returns early.
     */
    var friend: Friend? = null
    private val avatarView: ImageView by lazy {
        itemView.findViewById<ImageView>(R.id.requestAvatar)
    }
    private val participantsView: TextView by lazy {
        itemView.findViewById<TextView>(R.id.participants)
    }
    private val acceptButton: View by lazy {
        itemView.findViewById<View>(R.id.acceptButton)
    }
    private val ignoreButton: View by lazy {
        itemView.findViewById<View>(R.id.ignoreButton)
    }
    private val progressView: View by lazy {
        itemView.findViewById<View>(R.id.progress)
    }

    private val root = rootView
    init {
        root.setOnClickListener {
            val f = friend ?: return@setOnClickListener
            // 4: request row tapped
            viewClick(f, 4)
        }

        acceptButton.setOnClickListener {
            val fr = friend ?: return@setOnClickListener
            // Hiding both buttons at once stops a second accept or ignore tap on the same row
            // while progress is shown.
            acceptButton.visibility = View.GONE
            ignoreButton.visibility = View.GONE
            progressView.visibility = View.VISIBLE
            // 2: request accepted
            viewClick(fr, 2)
        }

        ignoreButton.setOnClickListener {
            val fr = friend ?: return@setOnClickListener
            acceptButton.visibility = View.GONE
            ignoreButton.visibility = View.GONE
            progressView.visibility = View.VISIBLE
            // 3: request ignored
            viewClick(fr, 3)
        }
    }

    override fun bindCustomView(element: ConversationListItem, payload: Void?) {
        // Binding any other ConversationListItem kind throws ClassCastException here.
        val request = element as ConversationListItem.RequestItem
        val f = request.friendRequest
        this.friend = f
        // Restores the idle button state on every bind, so progress left by an earlier tap on a
        // recycled holder is cleared.
        acceptButton.visibility = View.VISIBLE
        ignoreButton.visibility = View.VISIBLE
        progressView.visibility = View.GONE
        f?.let {
            GlideImageDisplayer2.displayAvatar(f.avatar, avatarView)
            participantsView.text = f.displayName
        }
    }

    companion object
}
