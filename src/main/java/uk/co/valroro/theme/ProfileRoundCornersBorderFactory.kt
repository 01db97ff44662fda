/*
 * Drawable factory of type () -> Drawable, not ShapeFactory. Each invoke builds a new drawable
 * from the theme's post_tint and post_tint.withAlpha(0.5f), both read at call time. j and J
 * receive 5 dp and 1 dp in whole pixels.
 */
package uk.co.valroro.theme

import android.graphics.drawable.Drawable
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt
import top.defaults.drawabletoolbox.DrawableBuilder
import uk.co.valroro.lib.color.withAlpha

internal class ProfileRoundCornersBorderFactory(
    private val density: Density,
    private val theme: CustomTheme,
) : () -> Drawable {

    override fun invoke(): Drawable {
        return DrawableBuilder()
            .v()
            .j(with(density) { 5.dp.toPx() }.roundToInt())
            .G(theme.colors["post_tint"]!!)
            .J(with(density) { 1.dp.toPx() }.roundToInt())
            .H(theme.colors["post_tint"]!!.withAlpha(0.5f))
            .build()
    }
}
