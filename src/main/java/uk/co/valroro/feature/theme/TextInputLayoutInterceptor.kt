/*
 * Registers two resource overrides for TextInputLayout: one turns the text hint colour into the
 * default hint colour, the other turns the box stroke colour into a three-state stroke colour
 * list. Each ResourceEntry pairs the widget class and a theme attribute with a lambda that
 * receives the view and a colour Int, and each lambda casts the view back to TextInputLayout
 * before applying it.
 */
package uk.co.valroro.feature.theme

import android.content.res.ColorStateList
import com.google.android.material.textfield.TextInputLayout
import uk.co.valroro.lib.color.withAlpha

/**
 * Extension on OverrideScope, so it only adds to that scope's entries and applies nothing by
 * itself.
 */
fun OverrideScope.overrideTextInputLayout() {
    val textColorHint = android.R.attr.textColorHint
    // The resolved hint colour is passed through withAlpha(0.5f) before it is wrapped as a
    // single-colour ColorStateList.
    entries += ResourceEntry(
        TextInputLayout::class.java, textColorHint, null,
        { view, _, colorHint ->
            (view as TextInputLayout).defaultHintTextColor = ColorStateList.valueOf(colorHint.withAlpha(0.5f))
        }
    )

    // A single stroke colour is expanded into three alpha variants, one per state set below.
    entries += ResourceEntry(
        TextInputLayout::class.java, com.google.android.material.R.attr.boxStrokeColor, null,
        { view, _, strokeBoxColor ->
            val enabledColor = strokeBoxColor.withAlpha(0.6f)
            val hoveredColor = strokeBoxColor.withAlpha(0.4f)
            // ColorStateList uses the first state set that matches, so a view that is both hovered
            // and focused gets hoveredColor, because the hovered set is listed before the focused
            // one.
            val focusedColor = strokeBoxColor.withAlpha(0.2f)

            (view as TextInputLayout).setBoxStrokeColorStateList(ColorStateList(
                arrayOf(
                    intArrayOf(-android.R.attr.state_enabled),
                    intArrayOf(android.R.attr.state_hovered, android.R.attr.state_enabled),
                    intArrayOf(android.R.attr.state_focused, android.R.attr.state_enabled)
                ),
                intArrayOf(
                    enabledColor,
                    hoveredColor,
                    focusedColor,
                )
            ))
        }
    )
}
