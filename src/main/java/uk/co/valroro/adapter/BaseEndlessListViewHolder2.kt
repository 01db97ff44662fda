package uk.co.valroro.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId

/**
 * View holder for [BaseEndlessListAdapter2]. The adapter calls the bind method that matches the
 * row type; the empty, error, loader, footer and header rows are shown as inflated unless a
 * subclass binds them.
 *
 * @param T An entity with ID
 * @param VS View state the adapter keeps for each item.
 */
open class BaseEndlessListViewHolder2<T : WithEntityId, VS>(root: View) : RecyclerView.ViewHolder(root) {

    /** Binds a header row with the view state stored for the headers. */
    open fun bindHeaderView(viewState: VS?) {}

    /** Binds the row shown when the list is ready and has no items. */
    open fun bindEmptyView() {}

    /** Binds the row shown when the list failed to load. */
    open fun bindErrorView() {}

    /** Binds a loading placeholder row. */
    open fun bindLoaderView() {}

    /** Binds the footer row. */
    open fun bindFooterView() {}

    /** Binds a list item and its view state. */
    open fun bindCustomView(element: T, viewState: VS?) {}
}
