/*
 * Preference row that, after the library binding, drops the divider above and uses the theme's
 * post_background_ripple drawable as its background. It tints its title with the theme colour
 * post_tint.
 */
package uk.co.valroro.ui.preferences

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import uk.co.valroro.theme.widget.themeFromContext

class LogoutPreference @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = android.R.attr.preferenceStyle,
        defStyleRes: Int = 0) : Preference(context, attrs, defStyleAttr, defStyleRes) {
    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        holder.isDividerAllowedAbove = false

        holder.itemView.background = context.themeFromContext()
                .getShapeDrawableByName("post_background_ripple")
        holder.itemView.findViewById<TextView>(android.R.id.title)?.apply {
            // The theme is looked up again here and nothing is cached between binds, so a theme
            // change shows on the next bind.
            val themeColor = this@LogoutPreference.context.themeFromContext()
            setTextColor(themeColor.getColor("post_tint"))
        }
    }
}
