/*
 * Shows chat members as Friend rows in an endless list with fixed loader, empty and item layouts;
 * every row is a ChatMemberViewHolder wired to viewClick.
 */
package uk.co.valroro.domain.messages

import android.view.View
import uk.co.valroro.adapter.BaseEndlessListAdapter2
import uk.co.valroro.adapter.BaseEndlessListViewHolder2
import uk.co.valroro.disciple.R
import uk.co.valroro.disciple.core.kernel.model.entity.Friend

class AdapterChatMembers(private val viewClick: (Any?, Any) -> Unit) : BaseEndlessListAdapter2<Friend, Void?>(
    loaderLayout = R.layout.I,
    emptyLayout = R.layout.H1,
    itemLayout = R.layout.i0
) {

    /**
     * The view type is ignored, so each holder requested here is the same kind.
     */
    override fun createCustomViewHolder(view: View, viewType: Int): BaseEndlessListViewHolder2<Friend, Void?> {
        return ChatMemberViewHolder(view, viewClick)
    }

}
