/*
 * Binds one friend row in a multi-select list, where selection lives in a caller-owned list shared
 * by every holder and is matched by friend id, not by reference. A bind stores the friend and
 * draws the avatar, name and a circle icon that reflects that list. A tap then toggles the friend
 * in the list, swaps the icon and reports the change through the callback. Taps before the first
 * bind do nothing.
 */
package uk.co.valroro.domain.messages

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import uk.co.valroro.adapter.BaseEndlessListViewHolder2
import uk.co.valroro.disciple.R
import uk.co.valroro.disciple.core.kernel.model.entity.Friend
import uk.co.valroro.image.GlideImageDisplayer2

/**
 * selectedItems is mutated in place here, so the owner and other holders see every add and remove
 * at once.
 */
class MemberViewHolder(rootView: View,
                       private val viewClick: (Friend, Int) -> Unit,
                       private val selectedItems: ArrayList<Friend>
) : BaseEndlessListViewHolder2<Friend, Void>(rootView) {

    /**
     * Null until bindCustomView runs; the click handler reads it at tap time, so it always acts on
     * the currently bound row.
     */
    var friend: Friend? = null
    private val avatarView: ImageView by lazy {
        itemView.findViewById<ImageView>(R.id.avatar)
    }
    private val nameView: TextView by lazy {
        itemView.findViewById<TextView>(R.id.name)
    }

    private val selectView: ImageView by lazy {
        itemView.findViewById<ImageView>(R.id.selectIcon)
    }

    init {
        rootView.setOnClickListener {
            val f = friend ?: return@setOnClickListener
            if (isSelected()) {
                removeFromSelection()
                selectView.setImageResource(R.drawable.icn_circle_30px)
                // 3: member removed from the selection
                viewClick(f, 3)
            } else {
                // The bound instance itself is stored, but later checks compare only ids, so any
                // Friend with the same id counts as selected.
                selectedItems.add(f)
                selectView.setImageResource(R.drawable.icn_circle_30px_active)
                // 2: member added to the selection
                viewClick(f, 2)
            }
        }
    }

    override fun bindCustomView(element: Friend, payload: Void?) {
        val friend = element
        this.friend = friend
        GlideImageDisplayer2.displayAvatar(friend.avatar, avatarView)
        nameView.text = friend.displayName
        // The icon is recomputed from the shared list on every bind, so a recycled holder never
        // keeps the previous row's state.
        val imageResource = if (isSelected()) {
            R.drawable.icn_circle_30px_active
        } else {
            R.drawable.icn_circle_30px
        }
        selectView.setImageResource(imageResource)
    }

    /**
     * With no friend bound, each entry's id is compared against null.
     */
    fun isSelected() : Boolean {
        return selectedItems.any {
            it.id == friend?.id
        }
    }

    private fun removeFromSelection() {
        // Only the first entry whose id matches is removed.
        val removeFriend = selectedItems.firstOrNull {
            it.id == friend?.id
        } ?: return
        selectedItems.remove(removeFriend)

    }

    companion object
}
