/*
 * Each invoke builds a drawable whose single colour is post_text.withAlpha(0.3f), read from the
 * theme when called. j receives 5 dp rounded to whole pixels, for example 5 px at density 1.
 */
package uk.co.valroro.theme

import android.graphics.drawable.Drawable
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt
import top.defaults.drawabletoolbox.DrawableBuilder
import uk.co.valroro.lib.color.withAlpha

internal class ThisWayUpFactory(
    private val density: Density,
    private val theme: CustomTheme,
) : () -> Drawable {

    override fun invoke(): Drawable {
        return DrawableBuilder()
            .v()
            .j(with(density) { 5.dp.toPx() }.roundToInt())
            .C(theme.colors["post_text"]!!.withAlpha(0.3f))
            .build()
    }
}
