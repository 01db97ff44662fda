/*
 * Adds three ResourceEntry rules to an OverrideScope for EditText views: one replaces the text
 * cursor drawable, one sets the background tint and one sets the hint color. Each lambda receives
 * the view, the attribute set and a color Int, and applies that color to one part of the field.
 */
package uk.co.valroro.feature.theme

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.widget.EditText
import androidx.appcompat.R
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.core.view.ViewCompat
import kotlin.math.roundToInt
import top.defaults.drawabletoolbox.DrawableBuilder
import uk.co.valroro.lib.color.withAlphaFraction

fun createCursorDrawable(context: Context, color: Int): Drawable {
    // Converts 3dp to pixels for this context's display density and rounds the result. At density
    // 2.0 this gives 6 px.
    val radius = with(Density(context)) { 3.dp.toPx() }.roundToInt()

    return DrawableBuilder()
        .rectangle()
        .cornerRadius(radius)
        .solidColor(color)
        .build()
}

/**
 * Only appends entries to the scope, so nothing is applied until the scope's entries are run for
 * an inflated view.
 */
fun OverrideScope.overrideEditText() {
    entries.add(
        ResourceEntry(EditText::class.java, uk.co.valroro.lib.design.R.attr.cursorColor, android.R.attr.editTextStyle) { view, _, color ->
            view.textCursorDrawable = createCursorDrawable(view.context, color)
        }
    )

    // ColorStateList.valueOf gives the same color for every state, so the background tint does not
    // change on focus or press.
    entries.add(
        ResourceEntry(EditText::class.java, R.attr.colorControlNormal) { view, _, color ->
            ViewCompat.setBackgroundTintList(view, ColorStateList.valueOf(color))
        }
    )

    // The hint uses the supplied color at half opacity, via withAlphaFraction(0.5f).
    entries.add(
        ResourceEntry(EditText::class.java, android.R.attr.textColorHint) { view, _, color ->
            view.setHintTextColor(color.withAlphaFraction(0.5f))
        }
    )
}
