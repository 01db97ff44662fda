/*
 * Shows mailing lists as checkboxes in a RecyclerView through ListAdapter. Each bound checkbox
 * writes its state straight into its item's optOut flag. The items in currentList therefore hold
 * the selection, and the id helpers read the user's choices from them with no separate record.
 * ViewHolder sets up a two-state tint once per holder and rebinds the text and listener for each
 * item. ItemCallback supplies the shared diff callback.
 */
package uk.co.valroro.domain.account

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import uk.co.valroro.disciple.R
import uk.co.valroro.disciple.core.repository.account.model.entity.MailingItem
import uk.co.valroro.feature.theme.ThemeColor
import uk.co.valroro.lib.color.withAlphaFraction

class MailingListAdapter : ListAdapter<MailingItem, MailingListAdapter.ViewHolder>(ItemCallback.instance) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MailingListAdapter.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.p1, parent, false)

        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: MailingListAdapter.ViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    /**
     * Returns every item's id in list order, checked or not, converted with toString.
     */
    internal fun getCurrentIds(): List<String> = currentList.map { it.id.toString() }

    /**
     * Ids of the lists whose box is checked (the bound item's optOut flag follows the box), as
     * strings.
     */
    internal fun selectedItems(): List<String> = currentList.filter { it.optOut }.map { it.id.toString() }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val checkBox: CheckBox = itemView.findViewById(R.id.t6)

        init {
            val context = itemView.context

            // Each state is paired with the colour at the same index. The unchecked state (the
            // negated attribute) comes first and gets the POST_DETAIL colour through
            // withAlphaFraction(0.2f). The checked state gets POST_TINT.
            val states = arrayOf(
                    intArrayOf(-android.R.attr.state_checked),
                    intArrayOf(android.R.attr.state_checked)
            )
            val colours = intArrayOf(
                    ThemeColor.POST_DETAIL.colorInt(context).withAlphaFraction(0.2f),
                    ThemeColor.POST_TINT.colorInt(context)
            )

            val colourStateList = ColorStateList(states, colours)
            checkBox.buttonTintList = colourStateList
        }

        fun bind(mailingItem: MailingItem) {
            // The old listener is removed before isChecked is set. Otherwise a recycled holder
            // would write the new item's state into the item it was previously bound to.
            checkBox.setOnCheckedChangeListener(null)
            checkBox.isChecked = mailingItem.optOut
            checkBox.text = mailingItem.name
            checkBox.contentDescription = mailingItem.name
            // Toggling mutates the same item object that getItem returned from currentList, so
            // selectedItems sees the change without the list being submitted again.
            checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
                mailingItem.optOut = isChecked
            }
        }
    }

    internal class ItemCallback : DiffUtil.ItemCallback<MailingItem>() {
        override fun areItemsTheSame(oldItem: MailingItem, newItem: MailingItem): Boolean = oldItem == newItem

        override fun areContentsTheSame(oldItem: MailingItem, newItem: MailingItem): Boolean = oldItem.id == newItem.id

        companion object {
            /**
             * One shared instance is passed to the ListAdapter constructor.
             */
            val instance = ItemCallback()
        }
    }
}
