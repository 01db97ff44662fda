/*
 * Holds one custom field's text, flags and optional display form, plus a DiffUtil callback for
 * list updates.
 */
package uk.co.valroro.widgets.account

import androidx.recyclerview.widget.DiffUtil

data class WidgetCustomField(val value: String, val name: String, val prettyString: String?,
                             val isUrl: Boolean, val isSearchable: Boolean) {

    val initialized = true

    companion object : DiffUtil.ItemCallback<WidgetCustomField>() {
        /**
         * Items are matched by value alone, so a changed name counts as a content change, not a
         * new item.
         */
        override fun areItemsTheSame(oldItem: WidgetCustomField, newItem: WidgetCustomField) = oldItem.value == newItem.value
        override fun areContentsTheSame(oldItem: WidgetCustomField, newItem: WidgetCustomField) = oldItem == newItem
    }
}
