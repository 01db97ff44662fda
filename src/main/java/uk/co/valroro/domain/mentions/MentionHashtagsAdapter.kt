/*
 * Shows hashtag search results in the suggestion list, reusing MentionsAdapter's shared row layout
 * and click handling, with the avatar slot hidden. Only the diff callback and the view holder are
 * specific to hashtags, and the onClick given here reaches every holder through createViewHolder.
 */
package uk.co.valroro.domain.mentions

import android.view.View
import androidx.recyclerview.widget.DiffUtil
import uk.co.valroro.disciple.core.repository.mentions.model.HashtagSearchItem

class MentionHashtagsAdapter(private val onClick: (item: HashtagSearchItem) -> Unit) :
    MentionsAdapter<HashtagSearchItem>(object : DiffUtil.ItemCallback<HashtagSearchItem>() {
        override fun areItemsTheSame(oldItem: HashtagSearchItem, newItem: HashtagSearchItem): Boolean {
            return oldItem == newItem
        }

        /**
         * Consulted only for items areItemsTheSame already matched; a difference in text alone
         * marks the row as changed and rebinds it.
         */
        override fun areContentsTheSame(oldItem: HashtagSearchItem, newItem: HashtagSearchItem): Boolean {
            return oldItem.text == newItem.text
        }
    }) {
    class HashTagViewHolder(itemView: View, onClick: (item: HashtagSearchItem) -> Unit) :
        MentionsAdapter.ViewHolder<HashtagSearchItem>(itemView, onClick) {
        override fun bindItem(item: HashtagSearchItem) {
            textView.text = item.text
            // GONE rather than INVISIBLE, so the shared layout's avatar slot takes no space in a
            // hashtag row.
            avatarView.visibility = View.GONE
        }
    }

    override fun createViewHolder(itemView: View): HashTagViewHolder = HashTagViewHolder(itemView, onClick)
}
