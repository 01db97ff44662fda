/*
 * Defines the items, row holders and list adapter behind a themed popup menu, plus the menu object
 * holding its click callback and window. ItemSelectedListener reads that object's popupWindow and
 * onItemClick to dismiss the window and then forward the chosen item. Rows are inflated from
 * themed_popup_menu_item, and each holder reports clicks on its bound Item through the callback it
 * was built with. The Item companion doubles as the adapter's DiffUtil callback, so list updates
 * are diffed by id first and then by full equality.
 */
package uk.co.valroro.lib.design.popup

import android.content.res.ColorStateList
import android.graphics.drawable.RippleDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import uk.co.valroro.feature.theme.ThemeColor
import uk.co.valroro.lib.color.withAlpha
import uk.co.valroro.lib.design.R

class ThemedPopupMenu {
    class Item(
        val itemId: String,
        val itemValue: CharSequence
    ) {
        /**
         * Passed to ListAdapter as the diff callback: items with the same itemId count as one row,
         * and the row rebinds only when equals reports a change.
         */
        companion object : DiffUtil.ItemCallback<Item>() {
            override fun areItemsTheSame(
                oldItem: Item,
                newItem: Item
            ): Boolean {
                return oldItem.itemId == newItem.itemId
            }

            override fun areContentsTheSame(
                oldItem: Item,
                newItem: Item
            ): Boolean {
                return oldItem == newItem
            }
        }

        /**
         * Equality compares both itemId and itemValue, so a relabelled item with the same id is a
         * content change, not a new row.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Item) return false

            if (itemId != other.itemId) return false
            if (itemValue != other.itemValue) return false

            return true
        }

        /**
         * Mixes the same two fields as equals, so equal items always hash equally.
         */
        override fun hashCode(): Int {
            var result = itemId.hashCode()
            result = 31 * result + itemValue.hashCode()
            return result
        }

        override fun toString(): String {
            return "Item(id=$itemId, value=$itemValue)"
        }
    }

    /**
     * The click callback is captured once, in the constructor; a holder keeps whatever callback
     * the adapter had when the holder was created.
     */
    class ViewHolder(
        view: View,
        function: ((Item) -> Unit)?
    ) : RecyclerView.ViewHolder(view) {
        private var item: Item? = null
        private val textView: TextView = view.findViewById(R.id.popup_item_text)

        init {
            tintRipple()
            // Clicks before the first bind find item null and are ignored.
            itemView.setOnClickListener { onItemClick ->
                item?.let { item: Item ->
                    function?.invoke(item)
                }
            }
        }

        fun bind(item: Item) {
            this.item = item
            textView.text = item.itemValue
        }

        /**
         * Only a RippleDrawable foreground is tinted; any other foreground is left as it is. The
         * ripple takes the post-tint theme colour at 20% alpha.
         */
        private fun tintRipple() {
            val drawable = itemView.foreground as? RippleDrawable ?: return
            val postTintColor = ThemeColor.POST_TINT.colorInt(itemView.context)
            val postTintColorAlpha20 = postTintColor.withAlpha(0.2f)
            drawable.setColor(
                ColorStateList.valueOf(postTintColorAlpha20)
            )
        }
    }

    class Adapter protected constructor()
        : ListAdapter<Item, ViewHolder>(Item) {
        var onItemClick: ((Item) -> Unit)? = null

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val layoutRes = R.layout.themed_popup_menu_item
            val view = LayoutInflater.from(parent.context)
                .inflate(layoutRes, parent, false)
            // Hands over the adapter's current onItemClick, so set it before any rows are created.
            return ViewHolder(view, onItemClick)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = getItem(position)
            holder.bind(item)
        }
    }

    var onItemClick: ((Item) -> Unit)? = null
    var popupWindow: PopupWindow? = null

    companion object
}
