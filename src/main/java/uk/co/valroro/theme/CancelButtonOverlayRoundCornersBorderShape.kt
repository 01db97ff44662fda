/*
 * Creates a Drawable on each invoke by feeding a DrawableBuilder 5dp and 1dp as rounded pixel
 * counts. It also passes post_background, post_tint and the button_overlay resource color from
 * theme.application.
 */
package uk.co.valroro.theme

import android.graphics.drawable.Drawable
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import kotlin.math.roundToInt
import top.defaults.drawabletoolbox.DrawableBuilder
import uk.co.valroro.disciple.R

private class CancelButtonOverlayRoundCornersBorderShape(
    private val density: Density,
    private val theme: CustomTheme
) : () -> Drawable {
    override fun invoke(): Drawable {
        // Rounding uses roundToInt, so at density 1.5 the 5dp value of 7.5 becomes 8 and 1dp
        // becomes 2.
        return DrawableBuilder()
            .v()
            .j(
                with(density) { 5.dp.toPx() }.roundToInt()
            ).C(theme.colors["post_background"]!!)
            .G(theme.colors["post_tint"]!!)
            .J(with(density) { 1.dp.toPx() }.roundToInt())
            .D(ContextCompat.getColor(theme.application, R.color.button_overlay))
            .e()
    }
}
