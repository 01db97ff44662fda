/*
 * Creates each row in code as a full-width SwitchCompat and binds a TextSwitch's label and state
 * to it. Each holder keeps the item it last bound and, on a toggle, replaces it with a copy
 * carrying the new state before calling back, so the adapter's submitted list is not changed.
 */
package uk.co.valroro.lib.dialog

import android.view.ViewGroup
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * Rows of labelled switches; a toggle reports the item with its new state to [onItemChanged].
 */
class TextSwitchAdapter(
    private val onItemChanged: (TextSwitch) -> Unit
) : ListAdapter<TextSwitch, TextSwitchAdapter.ViewHolder>(TextSwitch.ItemCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val switchView = SwitchCompat(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // 16dp sideways and 8dp top and bottom, converted by screen density; at density 2.0
            // that is 32 and 16 pixels.
            val padding = (16 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding / 2, padding, padding / 2)
        }
        return ViewHolder(switchView, onItemChanged)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.bind(getItem(position))

    class ViewHolder(
        private val switchView: SwitchCompat,
        private val onItemChanged: (TextSwitch) -> Unit
    ) : RecyclerView.ViewHolder(switchView) {
        private var item: TextSwitch? = null

        init {
            switchView.setOnCheckedChangeListener { _, isChecked ->
                val current = item
                // Binding sets the state too; only a change from the bound state is reported.
                if (current != null && current.state != isChecked) {
                    val changed = current.copy(state = isChecked)
                    // Keeping the copy means a second toggle is compared with the new state rather
                    // than the one first bound.
                    item = changed
                    onItemChanged(changed)
                }
            }
        }

        fun bind(item: TextSwitch) {
            this.item = item
            switchView.text = item.text
            switchView.isChecked = item.state
        }
    }
}
