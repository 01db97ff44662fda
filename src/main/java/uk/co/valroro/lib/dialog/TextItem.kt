/*
 * A parcelable list entry with an id and a label, plus a DiffUtil callback that treats entries as
 * the same item by id and compares their contents by full equality.
 */
package uk.co.valroro.lib.dialog

import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil
import kotlinx.parcelize.Parcelize

@Parcelize
data class TextItem(
    val id: String,
    val label: CharSequence,
) : Parcelable {
    object ItemCallback : DiffUtil.ItemCallback<TextItem>() {
        override fun areContentsTheSame(oldItem: TextItem, newItem: TextItem): Boolean = oldItem == newItem

        override fun areItemsTheSame(oldItem: TextItem, newItem: TextItem): Boolean = oldItem.id == newItem.id
    }
}
