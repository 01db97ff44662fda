/*
 * This matches the border variant but passes post_tint to C and makes no J call.
 * request_corners_secondary is loaded from resources through theme.application on each invoke, so
 * overrideColors does not affect it. j receives 5 dp rounded to pixels.
 */
package uk.co.valroro.theme

import android.graphics.drawable.Drawable
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import kotlin.math.roundToInt
import top.defaults.drawabletoolbox.DrawableBuilder
import uk.co.valroro.disciple.R

internal class RequestRoundCornersFactory(
    private val density: Density,
    private val theme: CustomTheme
) : () -> Drawable {

    override fun invoke(): Drawable {
        return DrawableBuilder()
            .v()
            .j(with(density) { 5.dp.toPx() }.roundToInt())
            .C(theme.colors["post_tint"]!!)
            .D(
                ContextCompat.getColor(
                    theme.application,
                    R.color.request_corners_secondary
                )
            )
            .build()
    }
}
