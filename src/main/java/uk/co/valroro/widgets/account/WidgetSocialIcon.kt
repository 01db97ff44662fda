/*
 * An icon URL and the link it opens, with a DiffUtil callback as its companion: rows match by link
 * and are redrawn when anything else differs.
 */
package uk.co.valroro.widgets.account

import androidx.recyclerview.widget.DiffUtil

/**
 * A profile link shown as its network's icon: [image] is the icon's URL, [link] the value opened
 * on a tap.
 */
data class WidgetSocialIcon(val image: String, val link: String) {

    companion object : DiffUtil.ItemCallback<WidgetSocialIcon>() {
        override fun areItemsTheSame(oldItem: WidgetSocialIcon, newItem: WidgetSocialIcon) = oldItem.link == newItem.link
        override fun areContentsTheSame(oldItem: WidgetSocialIcon, newItem: WidgetSocialIcon) = oldItem == newItem
    }
}
