/*
 * Makes a Drawable from a DrawableBuilder given 5dp in rounded pixels, the theme's wall_tint, and
 * the button_overlay color resolved against theme.application. It matches
 * ActionButtonOverlayRoundCornersShape except that it uses wall_tint.
 */
package uk.co.valroro.theme

import android.graphics.drawable.Drawable
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import kotlin.math.roundToInt
import top.defaults.drawabletoolbox.DrawableBuilder
import uk.co.valroro.disciple.R

private class EditProfileRoundCornersShape(
    private val density: Density,
    private val theme: CustomTheme
) : () -> Drawable {
    override fun invoke(): Drawable {
        return DrawableBuilder()
            .v()
            .j(
                with(density) { 5.dp.toPx() }.roundToInt()
            ).C(theme.colors["wall_tint"]!!)
            .D(ContextCompat.getColor(theme.application, R.color.button_overlay))
            .e()
    }
}
