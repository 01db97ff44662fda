/*
 * Shows menu sections as RecyclerView rows, each with a title and an optional alert line, and
 * passes a tapped row's section to the onClick given at construction. Each holder remembers the
 * last section bound to it, so the click listener set once in init always sends the current
 * section.
 */
package uk.co.valroro.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import uk.co.valroro.disciple.R
import uk.co.valroro.disciple.core.service.config.dto.SectionDto

class MenuAdapter(private val onClick: (SectionDto) -> Unit) :
    ListAdapter<SectionDto, MenuAdapter.ViewHolder>(DiffCallback) {

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_menu_section, parent, false)
        return ViewHolder(view, onClick)
    }

    class ViewHolder(
        containerView: View,
        private val onClick: (SectionDto) -> Unit
    ) : RecyclerView.ViewHolder(containerView) {
        /**
         * Null until the first bind, so a tap before then is ignored.
         */
        private var item: SectionDto? = null

        private val titleView: TextView? = containerView.findViewById(R.id.menuItemTitle)
        private val alertView: TextView? = containerView.findViewById(R.id.menuItemAlert)

        init {
            containerView.setOnClickListener {
                item?.let { onClick(it) }
            }
        }

        fun bind(item: SectionDto) {
            this.item = item
            titleView?.text = item.title
            titleView?.visibility = View.VISIBLE
            // The alert line is hidden when the message is null, empty or only whitespace.
            alertView?.visibility =
                if (item.alertMessage.isNullOrBlank()) View.GONE else View.VISIBLE
            alertView?.text = item.alertMessage
        }
    }

    object DiffCallback : DiffUtil.ItemCallback<SectionDto>() {
        /**
         * Items match only when the whole sections are equal; their contents are then compared by
         * title alone.
         */
        override fun areItemsTheSame(oldItem: SectionDto, newItem: SectionDto) = oldItem == newItem
        override fun areContentsTheSame(oldItem: SectionDto, newItem: SectionDto) = oldItem.title == newItem.title
    }
}
