/*
 * Switch preference that restyles its bound row from the app theme each time it is bound. It
 * removes both dividers, uses the post_background_ripple background and colours the title with
 * post_text. The title is forced onto a single line.
 */
package uk.co.valroro.ui.preferences

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.preference.PreferenceViewHolder
import androidx.preference.SwitchPreference
import uk.co.valroro.theme.widget.themeFromContext

class MultiLineSwitchPreference @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = android.R.attr.switchPreferenceStyle,
        defStyleRes: Int = 0) : SwitchPreference(context, attrs, defStyleAttr, defStyleRes) {

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        holder.isDividerAllowedAbove = false
        holder.isDividerAllowedBelow = false

        // Replaces the row background on every bind, after super has set up the views.
        holder.itemView.background = context
                .themeFromContext()
                .getShapeDrawableByName("post_background_ripple")

        val title = holder.itemView.findViewById<TextView>(android.R.id.title)
        title?.apply {

            val theme = this@MultiLineSwitchPreference.context.themeFromContext()
            val postTextColor = theme.getColor("post_text")

            setTextColor(postTextColor)
            // Set on every bind, so it overrides any line settings from the layout or attributes.
            isSingleLine = true
        }
    }
}
