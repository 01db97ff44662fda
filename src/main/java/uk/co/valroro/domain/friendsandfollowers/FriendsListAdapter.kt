/*
 * Endless-list adapter for friend rows and a loader row. Each row gets a FriendListViewHolder that
 * shares the one onClick and receives showRelation as its showActions flag.
 */
package uk.co.valroro.domain.friendsandfollowers

import android.view.View
import uk.co.valroro.adapter.BaseEndlessListAdapter2
import uk.co.valroro.adapter.BaseEndlessListViewHolder2
import uk.co.valroro.disciple.R
import uk.co.valroro.disciple.core.kernel.model.entity.Friend

class FriendsListAdapter(
    private val onClick: (Friend, Int) -> Unit,
    itemHeight: Int,
    private val showRelation: Boolean
) : BaseEndlessListAdapter2<Friend, Void>(emptyLayout = itemHeight,
    itemLayout = R.layout.friend_list_item,
    loaderLayout = R.layout.friend_list_loader) {

    /**
     * viewType is not used, so every custom holder is a friend row.
     */
    override fun createCustomViewHolder(view: View, viewType: Int): BaseEndlessListViewHolder2<Friend, Void> =
        FriendListViewHolder(view, showRelation, onClick)
}
