/*
 * Builds a Drawable from two dp sizes and two theme colors. 1dp and 3dp are each converted to
 * pixels and rounded, then post_background and post_detail are passed in.
 */
package uk.co.valroro.theme

import android.graphics.drawable.Drawable
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt
import top.defaults.drawabletoolbox.DrawableBuilder

private class CallToActionBorderRoundShape(
    private val density: Density,
    private val theme: CustomTheme
) : () -> Drawable {
    override fun invoke(): Drawable {
        // Example: at density 2.0, J gets 2 and j gets 6.
        return DrawableBuilder()
            .v()
            .J(with(density) { 1.dp.toPx() }.roundToInt())
            .j(with(density) { 3.dp.toPx() }.roundToInt())
            .C(theme.colors["post_background"]!!)
            .G(theme.colors["post_detail"]!!)
            .e()
    }
}
