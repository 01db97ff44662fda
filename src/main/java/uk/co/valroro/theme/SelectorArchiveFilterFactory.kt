/*
 * Each invoke builds a drawable without any v or j call. J receives 1 dp in pixels and C the
 * platform transparent colour. G, F and E all receive wall_tint, read from the theme at call time,
 * so overrides apply.
 */
package uk.co.valroro.theme

import android.graphics.drawable.Drawable
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import kotlin.math.roundToInt
import top.defaults.drawabletoolbox.DrawableBuilder

internal class SelectorArchiveFilterFactory(
    private val density: Density,
    private val theme: CustomTheme
) : () -> Drawable {

    override fun invoke(): Drawable {
        return DrawableBuilder()
            .J(with(density) { 1.dp.toPx() }.roundToInt())
            .C(
                ContextCompat.getColor(
                    theme.application,
                    android.R.color.transparent
                )
            )
            .G(theme.colors["wall_tint"]!!)
            .F(theme.colors["wall_tint"]!!)
            .E(theme.colors["wall_tint"]!!)
            .build()
    }
}
