/*
 * Each invoke builds a drawable whose only colour is post_detail.withAlpha(0.2f), read from the
 * theme at call time. J receives 1 dp and j receives 10 dp, for example 3 px and 30 px at density
 * 3.
 */
package uk.co.valroro.theme

import android.graphics.drawable.Drawable
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt
import top.defaults.drawabletoolbox.DrawableBuilder
import uk.co.valroro.lib.color.withAlpha

internal class RegisterUserInputBackgroundFactory(
    private val density: Density,
    private val theme: CustomTheme
) : () -> Drawable {

    override fun invoke(): Drawable {
        return DrawableBuilder()
            .v()
            .J(with(density) { 1.dp.toPx() }.roundToInt())
            .j(with(density) { 10.dp.toPx() }.roundToInt())
            .G(theme.colors["post_detail"]!!.withAlpha(0.2f))
            .build()
    }
}
