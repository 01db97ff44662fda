/*
 * Shows paged member cells as list rows and opens a member's profile when a row is tapped. Cells
 * are diffed with the cell's own ItemCallback. Each view holder keeps the last cell bound to it,
 * so a tap sends that cell's id to the openProfile callback.
 */
package uk.co.valroro.feature.lms.ui.members

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import uk.co.valroro.feature.lms.databinding.ListMembersItemBinding
import uk.co.valroro.lib.design.member.MembersGroupView

class MembersAdapter(val openProfile: (profileId: String) -> Unit) :
    PagingDataAdapter<MembersGroupView.Cell, MembersAdapter.ViewHolder>(MembersGroupView.Cell.ItemCallback()) {

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        // getItem may return null, for example for a placeholder position; in that case nothing is
        // bound.
        item?.let(holder::bind)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ListMembersItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding, openProfile)
    }

    class ViewHolder(
        private val binding: ListMembersItemBinding,
        val openProfile: (profileId: String) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * This is set only by bind. Until the first bind it stays null, so a tap does nothing.
         */
        private var item: MembersGroupView.Cell? = null

        init {
            // The listener is attached once per holder and reads item when tapped. A recycled
            // holder therefore opens the cell it currently shows.
            binding.root.setOnClickListener { view ->
                item?.id?.let(openProfile)
            }
        }

        fun bind(item: MembersGroupView.Cell) {
            this.item = item
            binding.avatar.setAvatar(item.avatar)
            binding.name.text = item.label
        }
    }
}
