/*
 * Each invoke passes post_tint to C and post_tint.withAlpha(0.2f) to D, both read from the theme
 * at call time, and gives j 5 dp in whole pixels. A missing post_tint key throws
 * NullPointerException.
 */
package uk.co.valroro.theme

import android.graphics.drawable.Drawable
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt
import top.defaults.drawabletoolbox.DrawableBuilder
import uk.co.valroro.lib.color.withAlpha

internal class UpdateUserButtonFactory(
    private val density: Density,
    private val theme: CustomTheme
) : () -> Drawable {

    override fun invoke(): Drawable {
        return DrawableBuilder()
            .v()
            .j(with(density) { 5.dp.toPx() }.roundToInt())
            .C(theme.colors["post_tint"]!!)
            .D(
                theme.colors["post_tint"]!!.withAlpha(0.2f)
            )
            .build()
    }
}
