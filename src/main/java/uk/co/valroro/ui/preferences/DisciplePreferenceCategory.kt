/*
 * Preference category header that removes the dividers above and below its row. After the library
 * has bound the row, it colours the title with the theme colour named wall_detail.
 */
package uk.co.valroro.ui.preferences

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceViewHolder
import uk.co.valroro.theme.widget.themeFromContext

class DisciplePreferenceCategory @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = android.R.attr.preferenceCategoryStyle,
        defStyleRes: Int = 0
) : PreferenceCategory(context, attrs, defStyleAttr, defStyleRes) {

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        holder.isDividerAllowedAbove = false
        holder.isDividerAllowedBelow = false

        // Skipped when the layout has no title view. The theme is read afresh on each bind.
        holder.itemView.findViewById<TextView>(android.R.id.title)?.apply {
            val themeColor = this@DisciplePreferenceCategory.context.themeFromContext()
            setTextColor(themeColor.getColor("wall_detail"))
        }
    }
}
