/*
 * Each invoke reads post_tint from the theme's colors map, so overrides apply to later calls. It
 * passes post_tint to C and post_tint.withAlpha(0.5f) to D, and gives j 5 dp rounded to pixels.
 */
package uk.co.valroro.theme

import android.graphics.drawable.Drawable
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt
import top.defaults.drawabletoolbox.DrawableBuilder
import uk.co.valroro.lib.color.withAlpha

internal class ProfileRoundCornersFactory(
    private val density: Density,
    private val theme: CustomTheme,
) : () -> Drawable {

    override fun invoke(): Drawable {
        return DrawableBuilder()
            .v()
            .j(with(density) { 5.dp.toPx() }.roundToInt())
            .C(theme.colors["post_tint"]!!)
            .D(theme.colors["post_tint"]!!.withAlpha(0.5f))
            .build()
    }
}
