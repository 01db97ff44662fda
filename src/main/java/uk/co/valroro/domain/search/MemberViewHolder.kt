/*
 * Binds a search result member row with the friend's display name and avatar, and reports a tap on
 * the row to viewClick with the bound friend.
 */
package uk.co.valroro.domain.search

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import uk.co.valroro.adapter.BaseEndlessListViewHolder2
import uk.co.valroro.disciple.R
import uk.co.valroro.disciple.core.kernel.model.entity.Friend
import uk.co.valroro.image.GlideImageDisplayer2

class MemberViewHolder(
    private val rootView: View,
    private val viewClick: (Friend) -> Unit
) : BaseEndlessListViewHolder2<SearchListItem, Void>(rootView) {

    private var item: SearchListItem.MemberItem? = null

    /**
     * The listener reads item at tap time, so it reports whichever member was bound last, and taps
     * before any bind do nothing.
     */
    init {
        rootView.setOnClickListener {
            item?.let {
                viewClick(it.friend)
            }
        }
    }

    private val nameView: TextView by lazy { rootView.findViewById(R.id.K5) }
    private val avatarView: ImageView by lazy { rootView.findViewById(R.id.c5) }

    override fun bindCustomView(element: SearchListItem, wrapperData: Void?) {
        // For any other element type, item and the views keep their previous values.
        if (element is SearchListItem.MemberItem) {
            this.item = element
            nameView.text = element.friend.displayName
            // Clearing first drops an avatar load still pending from this view's earlier use.
            GlideImageDisplayer2.clear(avatarView)
            GlideImageDisplayer2.displayAvatar(
                element.friend.avatar,
                avatarView
            )
        }
    }
}
