/*
 * Binds Group rows for the picker and passes the selected key to each view holder, so that the
 * matching row can show a tick. Both holder creation and every bind copy selectedKey, which keeps
 * recycled holders in step with it.
 */
package uk.co.valroro.domain.groupselect

import android.view.View
import uk.co.valroro.adapter.BaseEndlessListAdapter2
import uk.co.valroro.adapter.BaseEndlessListViewHolder2
import uk.co.valroro.disciple.core.kernel.model.entity.Group
import uk.co.valroro.lib.legacy.pagination.R

class SelectGroupAdapter(
    private val onClick: (Group, Int) -> Unit,
) : BaseEndlessListAdapter2<Group, Void>(
    emptyLayout = R.layout.a,
    itemLayout = uk.co.valroro.disciple.R.layout.H1,
    loaderLayout = uk.co.valroro.disciple.R.layout.e1,
) {

    /**
     * Set by the activity before the list is filled; it is compared against Group.key in the view
     * holder.
     */
    var selectedKey: String? = null

    override fun createCustomViewHolder(itemView: View, viewType: Int): BaseEndlessListViewHolder2<Group, Void> =
        SelectGroupViewHolder(itemView, onClick).apply {
            groupKey = selectedKey
        }

    /**
     * Holders are reused, so the key is pushed again before the base bind; a holder created under
     * an older key still ticks the right row.
     */
    override fun onBindViewHolder(holder: BaseEndlessListViewHolder2<Group, Void>, position: Int) {
        (holder as? SelectGroupViewHolder)?.groupKey = selectedKey
        super.onBindViewHolder(holder, position)
    }
}
