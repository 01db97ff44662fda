/*
 * Registers three TextView colour overrides, for compound drawable tint, text colour and link
 * colour, on the OverrideScope entries.
 */
package uk.co.valroro.feature.theme

import android.content.res.ColorStateList
import android.widget.TextView
import androidx.core.widget.TextViewCompat

fun OverrideScope.overrideTextView() {
    // The tint goes through TextViewCompat, which wraps the single colour in a ColorStateList.
    entries += ResourceEntry(TextView::class.java, androidx.appcompat.R.attr.drawableTint, null, { view, _, color ->
        TextViewCompat.setCompoundDrawableTintList(view as TextView, ColorStateList.valueOf(
            color
        ))
    })
    // setTextColor with an Int sets one colour for every state.
    entries += ResourceEntry(TextView::class.java, android.R.attr.textColor, null, { view, _, color ->
        (view as TextView).setTextColor(color)
    })
    entries += ResourceEntry(TextView::class.java, android.R.attr.textColorLink, null, { view, _, color ->
        (view as TextView).setLinkTextColor(color)
    })
}
