/*
 * Lists friends as mention suggestions, showing each friend's display name and an avatar loaded
 * through GlideImageDisplayer2. A click hands the bound Friend to onClick. The diff treats
 * whole-object equality as identity and compares ids for contents.
 */
package uk.co.valroro.domain.mentions

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import uk.co.valroro.disciple.R
import uk.co.valroro.disciple.core.kernel.model.entity.Friend
import uk.co.valroro.image.GlideImageDisplayer2

class MentionUsersAdapter(private val onClick: (item: Friend) -> Unit) :
    MentionsAdapter<Friend>(object : DiffUtil.ItemCallback<Friend>() {
        override fun areItemsTheSame(oldItem: Friend, newItem: Friend): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: Friend, newItem: Friend): Boolean {
            // Runs only for items already equal, so a row is marked changed only when the ids
            // differ.
            return oldItem.id == newItem.id
        }

    }) {

    class FriendViewHolder(itemView: View, onClick: (item: Friend) -> Unit) :
        MentionsAdapter.ViewHolder<Friend>(itemView, onClick) {
        /**
         * Looks up the same R.id.L0 as the base avatarView, but as nullable, so binding skips the
         * avatar if the layout lacks it.
         */
        private var avatarView2: ImageView? = itemView.findViewById<ImageView?>(R.id.L0)
        override fun bindItem(item: Friend) {
            textView.text = item.displayName
            avatarView2?.let {
                // Visibility is set on every bind, so the row never depends on the slot's state
                // from an earlier bind.
                it.visibility = View.VISIBLE
                GlideImageDisplayer2.displayAvatar(item.avatar, it)
            }
        }
    }

    override fun createViewHolder(itemView: View): FriendViewHolder = FriendViewHolder(itemView, onClick)

}
