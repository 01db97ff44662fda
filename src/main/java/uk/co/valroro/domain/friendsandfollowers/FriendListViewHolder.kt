/*
 * Binds one Friend to a list row: it sets the name and avatar and, only when showActions is true,
 * a status area chosen by the friend's relationship. A click on the row reports the friend to
 * onClick with code 3. A click on the buttons layout reports code 2, but only for an outgoing
 * request, and then swaps the status area for a spinner. Both click handlers read the friend field
 * that bindFriend sets, so they always act on the row's current data. The views are looked up
 * lazily; the buttons layout is first resolved in init when its listener is attached.
 */
package uk.co.valroro.domain.friendsandfollowers

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import uk.co.valroro.adapter.BaseEndlessListViewHolder2
import uk.co.valroro.disciple.R
import uk.co.valroro.disciple.core.kernel.model.entity.Friend
import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId
import uk.co.valroro.disciple.core.kernel.model.value.Relationship
import uk.co.valroro.image.GlideImageDisplayer2

class FriendListViewHolder(
    private val rootView: View,
    private val showActions: Boolean,
    private val onClick: (Friend, Int) -> Unit
) : BaseEndlessListViewHolder2<Friend, Void>(rootView) {

    /**
     * Holds the last bound friend for the click handlers. It stays null until the first bindFriend
     * call, so clicks before then do nothing.
     */
    private var friend: Friend? = null

    private val nameText: TextView by lazy {
        rootView.findViewById<TextView>(R.id.name)
    }

    private val avatarImage: ImageView by lazy {
        rootView.findViewById<ImageView>(R.id.avatar)
    }

    private val buttonsLayout: RelativeLayout by lazy {
        rootView.findViewById<RelativeLayout>(R.id.buttons_layout)
    }

    private val addFriendButton: TextView by lazy {
        rootView.findViewById<TextView>(R.id.add_friend)
    }

    private val requestSentText: TextView by lazy {
        rootView.findViewById<TextView>(R.id.request_sent)
    }

    private val progressBar: ProgressBar by lazy {
        rootView.findViewById<ProgressBar>(R.id.progress_bar)
    }

    /**
     * The listeners are attached once for each holder. Because holders are reused for different
     * rows, the handlers read the friend field instead of capturing a Friend.
     */
    init {
        rootView.setOnClickListener(this::onItemClick)
        buttonsLayout.setOnClickListener(this::onAddFriendClick)
    }

    private fun onItemClick(view: View) {
        friend?.let { f ->
            // 3: the item itself was clicked
            onClick(f, 3)
        }
    }

    /**
     * Only an outgoing request reacts to this click; every other relationship falls to the no-op
     * branch.
     */
    private fun onAddFriendClick(view: View) {
        friend?.let { f ->
            when (f.relationship) {
                Relationship.OUTGOING_FRIEND_REQUEST -> {
                    // 2: action on a pending outgoing request
                    onClick(f, 2)
                    // The spinner appears after the callback has run and stays until the next bind
                    // resets the visibilities.
                    showProgressBar()
                }
                else -> Unit
            }
        }
    }

    /**
     * The base adapter calls this; it passes straight to bindFriend.
     */
    override fun bindCustomView(element: Friend, extraData: Void?) = bindFriend(element as Friend, extraData as Void?)

    fun bindFriend(element: Friend, v: Void?) {
        friend = element
        nameText.text = element.displayName

        // Clearing first cancels any avatar load still pending for this recycled ImageView, so an
        // earlier row's image cannot appear in this row.
        GlideImageDisplayer2.run {
            clear(avatarImage)
            displayAvatar(element.avatar, avatarImage, GlideImageDisplayer2.PLACEHOLDER_TYPE.POST)
        }

        // Every branch sets all three views, because a recycled row keeps whatever visibility its
        // previous bind left.
        if (!showActions) {
            progressBar.visibility = View.GONE
            requestSentText.visibility = View.GONE
            addFriendButton.visibility = View.GONE
        } else {
            when (element.relationship) {
                // INVISIBLE keeps the space of the spinner and the add button, while the status
                // text shows the sent message.
                Relationship.OUTGOING_FRIEND_REQUEST -> {
                    requestSentText.setText(R.string.friend_request_sent)
                    progressBar.visibility = View.INVISIBLE
                    addFriendButton.visibility = View.INVISIBLE
                    requestSentText.visibility = View.VISIBLE
                }
                // No relation, like the else branch, hides the whole status area.
                Relationship.NO_RELATION -> {
                    progressBar.visibility = View.GONE
                    requestSentText.visibility = View.GONE
                    addFriendButton.visibility = View.GONE
                }
                Relationship.INCOMING_FRIEND_REQUEST -> {
                    requestSentText.setText(R.string.friend_request_received)
                    progressBar.visibility = View.INVISIBLE
                    addFriendButton.visibility = View.INVISIBLE
                    requestSentText.visibility = View.VISIBLE
                }
                else -> {
                    progressBar.visibility = View.GONE
                    requestSentText.visibility = View.GONE
                    addFriendButton.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Hides the text and the button with INVISIBLE rather than GONE, so the spinner takes their
     * place without changing the layout.
     */
    fun showProgressBar() {
        requestSentText.visibility = View.INVISIBLE
        addFriendButton.visibility = View.INVISIBLE
        progressBar.visibility = View.VISIBLE
    }
}
