/*
 * Binds a switch row without dividers. Its title gets a colour state list built from
 * ThemeColor.POST_TEXT, replacing the layout's single-line setting with a cap of two lines. The
 * title view is cast without a null check, so the layout must contain android.R.id.title.
 */
package uk.co.valroro.ui.preferences

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.preference.PreferenceViewHolder
import androidx.preference.SwitchPreference
import uk.co.valroro.feature.theme.ThemeColor
import uk.co.valroro.lib.color.withAlpha

/**
 * A switch preference whose title may span up to two lines and is dimmed when disabled.
 */
class TwoLinesSwitchPreference @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = android.R.attr.switchPreferenceStyle,
        defStyleRes: Int = 0) : SwitchPreference(context, attrs, defStyleAttr, defStyleRes) {

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)

        holder.isDividerAllowedAbove = false
        holder.isDividerAllowedBelow = false
        (holder.itemView.findViewById<View>(android.R.id.title) as TextView).apply {

            val postTextColor = ThemeColor.POST_TEXT

            val entryColor = postTextColor.colorInt(this@TwoLinesSwitchPreference.context)
            // Applying alpha 0.3 to the normal text colour gives the disabled shade.
            val disabledEntryColor = entryColor.withAlpha(0.3f)
            // States are matched in order: the first entry matches when the view is not enabled,
            // and the empty set matches everything else, so it must stay last.
            val states = arrayOf(intArrayOf(-android.R.attr.state_enabled), intArrayOf())
            val colors = intArrayOf(disabledEntryColor, entryColor)
            val textColor = ColorStateList(states, colors)


            setTextColor(textColor)
            // Clearing single-line mode also lifts the line limit, so maxLines is set after it.
            isSingleLine = false
            maxLines = 2
        }
    }
}
