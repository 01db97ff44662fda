/*
 * Shows TextItem entries in a RecyclerView and diffs new lists with `TextItem.ItemCallback`. Each
 * holder inflates a row, shows the label of its bound item and passes clicks on that item to
 * `onItemClick`.
 */
package uk.co.valroro.lib.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

class TextItemAdapter(
    private val onItemClick: (TextItem) -> Unit
) : ListAdapter<TextItem, TextItemAdapter.ViewHolder>(TextItem.ItemCallback) {
    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.bind(getItem(position))

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.dialogLayoutRes3, parent, false)
        return ViewHolder(view, onItemClick)
    }

    class ViewHolder(itemView: View, private val onItemClick: (TextItem) -> Unit) : RecyclerView.ViewHolder(itemView) {
        val textView: TextView = itemView.findViewById(android.R.id.text1)
        /**
         * Null until the first bind, so a click before binding does nothing.
         */
        private var item: TextItem? = null

        init {
            // The listener is set once per holder and reads `item` at click time, so a recycled
            // holder reports whichever item it was last bound to.
            textView.setOnClickListener { item?.run(onItemClick) }
        }

        fun bind(item: TextItem) {
            this.item = item
            textView.text = item.label
        }
    }
}
