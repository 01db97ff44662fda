/*
 * Each invoke builds a drawable with the platform transparent colour in C and wall_tint in G, read
 * from the theme at call time. J receives 1 dp rounded to pixels, so at density 1.5 it gets 2 px
 * because 1.5 rounds up.
 */
package uk.co.valroro.theme

import android.graphics.drawable.Drawable
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import kotlin.math.roundToInt
import top.defaults.drawabletoolbox.DrawableBuilder

internal class WallFilterButtonBorderFactory(
    private val density: Density,
    private val theme: CustomTheme
) : () -> Drawable {

    override fun invoke(): Drawable {
        return DrawableBuilder()
            .v()
            .J(with(density) { 1.dp.toPx() }.roundToInt())
            .C(
                ContextCompat.getColor(
                    theme.application,
                    android.R.color.transparent
                )
            )
            .G(theme.colors["wall_tint"]!!)
            .build()
    }
}
