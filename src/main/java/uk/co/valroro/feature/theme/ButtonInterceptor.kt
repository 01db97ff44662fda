/*
 * Registers three MaterialButton entries, for icon tint, ripple color and stroke color, each with
 * a null style attribute. These three setters take a ColorStateList, so every lambda wraps the Int
 * with ColorStateList.valueOf, which builds a list holding that one color for every state.
 */
package uk.co.valroro.feature.theme

import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import com.google.android.material.button.MaterialButton

fun OverrideScope.overrideButton() {
    ResourceEntry(
        MaterialButton::class.java,
        com.google.android.material.R.attr.iconTint,
        null,
        { view: View, attrs: AttributeSet, colorRes: Int ->
            (view as MaterialButton).setIconTint(ColorStateList.valueOf(colorRes))
        }
    ).also { entries.add(it) }
    ResourceEntry(
        MaterialButton::class.java,
        com.google.android.material.R.attr.rippleColor,
        null,
        { view: View, attrs: AttributeSet, colorRes: Int ->
            (view as MaterialButton).setRippleColor(ColorStateList.valueOf(colorRes))
        }
    ).also { entries.add(it) }
    ResourceEntry(
        MaterialButton::class.java,
        com.google.android.material.R.attr.strokeColor,
        null,
        { view: View, attrs: AttributeSet, colorRes: Int ->
            (view as MaterialButton).setStrokeColor(ColorStateList.valueOf(colorRes))
        }
    ).also { entries.add(it) }
}
