/*
 * Builds a Drawable from the theme's post_background, post_detail passed through adjustAlpha with
 * 0.2f, and 5dp and 1dp each converted to rounded pixels.
 */
package uk.co.valroro.theme

import android.graphics.drawable.Drawable
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt
import top.defaults.drawabletoolbox.DrawableBuilder
import uk.co.valroro.lib.color.adjustAlpha

private class FiltersDropdownShape(private val density: Density, private val theme: CustomTheme) :
    () -> Drawable {
    override fun invoke(): Drawable {
        // Both color lookups use !!, so a theme lacking post_background or post_detail throws
        // NullPointerException here.
        return DrawableBuilder()
            .v()
            .j(
                with(density) { 5.dp.toPx() }.roundToInt()
            ).C(theme.colors["post_background"]!!)
            .G(adjustAlpha(theme.colors["post_detail"]!!, 0.2f))
            .J(with(density) { 1.dp.toPx() }.roundToInt())
            .e()
    }
}
