/*
 * Binds one Friend into a list row: it loads the avatar through GlideImageDisplayer2 with the POST
 * placeholder, shows the display name, and hides both the approve and add-friend layouts. A tap on
 * the row sends the most recently bound friend, with action code 1, to the callback passed in at
 * construction.
 */
package uk.co.valroro.domain.messages

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import uk.co.valroro.adapter.BaseEndlessListViewHolder2
import uk.co.valroro.disciple.R
import uk.co.valroro.disciple.core.kernel.model.entity.Friend
import uk.co.valroro.image.GlideImageDisplayer2

class ChatMemberViewHolder(
        val rootView: View,
        private val viewClick: (Friend?, Int) -> Unit
    ) : BaseEndlessListViewHolder2<Friend, Void?>(rootView) {

    private val memberName: TextView by lazy { rootView.findViewById<TextView>(R.id.L4) }
    private val memberAvatar: ImageView by lazy { rootView.findViewById<ImageView>(R.id.K4) }
    private val approveLayout: RelativeLayout by lazy { rootView.findViewById<RelativeLayout>(
        R.id.y0) }
    private val addFriendLayout: RelativeLayout by lazy { rootView.findViewById<RelativeLayout>(R.id
        .H) }

    /**
     * Replaced on every bind, so a recycled row always reports the friend it currently shows; it
     * stays null until the first bind, so earlier taps do nothing.
     */
    private var selectedFriend: Friend? = null

    init {
        rootView.setOnClickListener {
            selectedFriend?.let {
                viewClick(it, 1)
            }
        }
    }

    override fun bindCustomView(element: Friend, v: Void?) {
        selectedFriend = element
        element.apply {
            GlideImageDisplayer2.displayAvatar(avatar, memberAvatar, GlideImageDisplayer2.PLACEHOLDER_TYPE
                .POST)
            memberName.text = displayName
            // Member rows never offer approve or add-friend actions, so both layouts are hidden on
            // every bind.
            approveLayout.visibility = View.GONE
            addFriendLayout.visibility = View.GONE
        }
    }

    companion object
}
