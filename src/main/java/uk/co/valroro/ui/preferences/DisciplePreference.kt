/*
 * Preference whose bound row is restyled from the app theme on every bind, with a ripple
 * background and no divider above. The title and summary get the themed text colour and fixed
 * sizes. The library binding runs first, so these settings override the defaults it applies. The
 * summary gets link movement so links inside it can be tapped.
 */
package uk.co.valroro.ui.preferences

import android.content.Context
import android.content.res.ColorStateList
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.TextView
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import uk.co.valroro.feature.theme.ThemeColor
import uk.co.valroro.theme.widget.themeFromContext

class DisciplePreference @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = android.R.attr.preferenceStyle,
        defStyleRes: Int = 0) : Preference(context, attrs, defStyleAttr, defStyleRes) {

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        val theme = context.themeFromContext()
        val selectableItemBackground = theme.getShapeDrawableByName("post_background_ripple")
        val textColor = ThemeColor.POST_TEXT
        // A single-colour state list, so the same colour shows in every state, enabled or not.
        val textColorStateList = ColorStateList.valueOf(textColor.colorInt(context))

        holder.isDividerAllowedAbove = false
        holder.itemView.background = selectableItemBackground

        val title = holder.itemView.findViewById<TextView>(android.R.id.title)
        // Title and summary may be absent from a custom layout, hence the null-safe access.
        title?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        title?.setTextColor(textColorStateList)

        val summary = holder.itemView.findViewById<TextView>(android.R.id.summary)
        if (summary != null) {
            with(summary) {
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                setTextColor(textColorStateList)
                movementMethod = LinkMovementMethod.getInstance()
                // Clickable and focusable so the link movement method receives touches.
                isClickable = true
                isFocusable = true
            }
        }
    }
}
