/*
 * Binds member rows of a list: bind fills avatar, name and badges for a Member entry and decides
 * whether and how the add-friend area shows, based on actionsEnabled and the friend's
 * relationship. Taps go out through the constructor callback with the bound entry and an action
 * code, 0 for the whole row and 4 for the add-friend text. bind sets participant and boundElement,
 * and the click handlers set up in init read them.
 */
package uk.co.valroro.domain.members.list

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import uk.co.valroro.adapter.BaseEndlessListViewHolder
import uk.co.valroro.disciple.R
import uk.co.valroro.disciple.core.kernel.model.entity.Friend
import uk.co.valroro.disciple.core.kernel.model.value.Relationship
import uk.co.valroro.image.GlideImageDisplayer2
import uk.co.valroro.theme.widget.themeFromView
import uk.co.valroro.widgets.author.setBadges

class MemberListEntryViewHolder(private val rootView: View, setOnClickListener: (MemberListEntry, Int) -> Unit) : BaseEndlessListViewHolder<MemberListEntry>(rootView, setOnClickListener) {

    val memberName by lazy { rootView.findViewById<TextView>(R.id.L4) }
    val memberAvatar by lazy { rootView.findViewById<ImageView>(R.id.K4) }
    val approveLayout by lazy { rootView.findViewById<RelativeLayout>(R.id.y0) }
    val addFriendLayout by lazy { rootView.findViewById<RelativeLayout>(R.id.H) }
    val addFriendIcon by lazy { rootView.findViewById<ImageView>(R.id.j0) }
    val addFriendText by lazy { rootView.findViewById<TextView>(R.id.k0) }
    val addFriendProgressBar by lazy { rootView.findViewById<ProgressBar>(R.id.S3) }
    val progressBar by lazy { rootView.findViewById<ProgressBar>(R.id.S8) }

    /**
     * The listeners are attached once and read participant and boundElement at tap time, so they
     * act on whichever entry was bound last.
     */
    init {
        // An incoming request ignores the tap, an outgoing one shows progress and reports code 4,
        // and any other relationship does nothing.
        addFriendText.setOnClickListener { _ ->
            if (participant.relationship == Relationship.INCOMING_FRIEND_REQUEST) {
                return@setOnClickListener
            } else if (participant.relationship == Relationship.OUTGOING_FRIEND_REQUEST) {
                setAddFriendProgress(this, true)
                boundElement?.let { setOnClickListener(it, 4) }
            }
        }
        rootView.setOnClickListener { _ ->
            boundElement?.let { setOnClickListener(it, 0) }
        }
    }

    /**
     * Assigned only when a Member entry is bound; binding a header leaves it as it was.
     */
    lateinit var participant: Friend
    var boundElement: MemberListEntry? = null
    /**
     * Read only inside bind, so a change takes effect on the next bind; when false, every member
     * row hides the add-friend area.
     */
    var actionsEnabled: Boolean = true

    override fun bind(element: MemberListEntry) {
        super.bind(element)
        boundElement = element
        // Only Member entries fill the row; any other entry gets nothing beyond the base class
        // bind.
        when (element) {
            is MemberListEntry.Member -> {
                GlideImageDisplayer2.displayAvatar(element.participant2.avatar, memberAvatar)
                setAddFriendProgress(this, false)
                memberName.text = element.participant2.displayName
                memberName.setBadges(element.participant2.badges, size = 10f, spacing = 4f)
                approveLayout.visibility = View.GONE
                addFriendLayout.visibility = View.VISIBLE
                this.participant = element.participant2
                // The add-friend area stays hidden when actions are off, the friend refuses
                // requests, or the friend is already a friend or the user themselves; for example,
                // a FRIEND with actionsEnabled true still hides it.
                if (!actionsEnabled || !participant.acceptsFriendsRequests || participant.relationship == Relationship.FRIEND || participant.relationship == Relationship.SELF ) {
                    addFriendLayout.visibility = View.GONE
                } else {
                    when (participant.relationship) {
                        Relationship.OUTGOING_FRIEND_REQUEST -> {
                            // setAddFriendProgress with false makes the icon visible, so the icon
                            // has to be hidden after that call, as each branch does.
                            setAddFriendProgress(this, false)
                            addFriendIcon.visibility = View.GONE
                            addFriendText.setText(R.string.e6)
                            addFriendText.setTextColor(rootView.themeFromView().getColor("post_text"))
                        }
                        Relationship.INCOMING_FRIEND_REQUEST -> {
                            setAddFriendProgress(this, false)
                            addFriendIcon.visibility = View.GONE
                            addFriendText.setText(R.string.c6)
                            addFriendText.setTextColor(rootView.themeFromView().getColor("post_text"))
                        }
                        else -> {
                            setAddFriendProgress(this, false)
                            addFriendIcon.visibility = View.GONE
                            // Any other relationship keeps the area visible but with empty text.
                            addFriendText.setText("")
                            addFriendText.setTextColor(rootView.themeFromView().getColor("post_text"))
                        }
                    }
                }
            }
            else -> {}
        }

    }

    // Shows the progress bar in place of the add-friend icon and text while a request is running
    fun setAddFriendProgress(holder: MemberListEntryViewHolder, inProgress: Boolean) {
        // While in progress, the icon and text become INVISIBLE rather than GONE, so they keep
        // their space in the layout.
        val progressVisibility = if (inProgress) View.VISIBLE else View.GONE
        val contentVisibility = if (inProgress) View.INVISIBLE else View.VISIBLE
        holder.addFriendProgressBar.visibility = progressVisibility
        holder.addFriendIcon.visibility = contentVisibility
        holder.addFriendText.visibility = contentVisibility
    }
}
