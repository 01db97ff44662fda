/*
 * Builds a Drawable from 1dp and 5dp in rounded pixels, wall_text passed through adjustAlpha with
 * a factor of 1.0f, and Color.TRANSPARENT for C rather than a theme color.
 */
package uk.co.valroro.theme

import android.graphics.Color
import android.graphics.drawable.Drawable
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt
import top.defaults.drawabletoolbox.DrawableBuilder
import uk.co.valroro.lib.color.adjustAlpha

private class NewGroupOnPostBorderShape(private val density: Density, private val theme: CustomTheme) :
    () -> Drawable {
    override fun invoke(): Drawable {
        // Only wall_text is looked up, so it is the one key whose absence throws
        // NullPointerException here.
        return DrawableBuilder()
            .v()
            .J(with(density) { 1.dp.toPx() }.roundToInt())
            .G(adjustAlpha(theme.colors["wall_text"]!!, 1.0f))
            .C(Color.TRANSPARENT)
            .j(
                with(density) { 5.dp.toPx() }.roundToInt()
            ).e()
    }
}
