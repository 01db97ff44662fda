/*
 * Builds a Drawable from three dp sizes, each turned into rounded pixels: 3dp to M, 1dp to J and
 * 4dp to j. It also passes post_background and post_tint from the theme.
 */
package uk.co.valroro.theme

import android.graphics.drawable.Drawable
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt
import top.defaults.drawabletoolbox.DrawableBuilder

private class InviteCopyButtonShape(private val density: Density, private val theme: CustomTheme) :
    () -> Drawable {
    override fun invoke(): Drawable {
        // At density 2.0 the three values are 6, 2 and 8 pixels.
        return DrawableBuilder()
            .v()
            .M(
                with(density) { 3.dp.toPx() }.roundToInt()
            )
            .J(with(density) { 1.dp.toPx() }.roundToInt())
            .C(theme.colors["post_background"]!!)
            .G(theme.colors["post_tint"]!!)
            .j(
                with(density) { 4.dp.toPx() }.roundToInt()
            )
            .e()
    }
}
