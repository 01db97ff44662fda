/*
 * Base holder that keeps its listener untyped. bind does nothing by default, so non-item rows need
 * no override.
 */
package uk.co.valroro.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId

/**
 * Base view holder for list items.
 */
abstract class BaseEndlessListViewHolder<T : WithEntityId>(
    root: View,
    val listener: Any
) : RecyclerView.ViewHolder(root) {
    open fun bind(element: T) {}
}
