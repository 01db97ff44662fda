/*
 * Each invoke builds a drawable from post_tint, read from the theme when called, and the
 * request_corners_secondary resource colour, resolved through theme.application. Only post_tint
 * follows overrideColors. j receives 5 dp and J receives 1 dp, rounded to whole pixels; for
 * example, 14 px and 3 px at density 2.75.
 */
package uk.co.valroro.theme

import android.graphics.drawable.Drawable
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import kotlin.math.roundToInt
import top.defaults.drawabletoolbox.DrawableBuilder
import uk.co.valroro.disciple.R

internal class RequestRoundCornersBorderFactory(
    private val density: Density,
    private val theme: CustomTheme
) : () -> Drawable {

    override fun invoke(): Drawable {
        return DrawableBuilder()
            .v()
            .j(with(density) { 5.dp.toPx() }.roundToInt())
            .G(theme.colors["post_tint"]!!)
            .J(with(density) { 1.dp.toPx() }.roundToInt())
            .D(
                ContextCompat.getColor(
                    theme.application,
                    R.color.request_corners_secondary
                )
            )
            .build()
    }
}
