/*
 * Supplies a Drawable on demand from a DrawableBuilder chain fed 5dp in whole pixels and the
 * theme's post_tint color. A missing post_tint key throws NullPointerException.
 */
package uk.co.valroro.theme

import android.graphics.drawable.Drawable
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt
import top.defaults.drawabletoolbox.DrawableBuilder

private class AcceptRequestShape(private val density: Density, private val theme: CustomTheme) :
    () -> Drawable {
    override fun invoke(): Drawable {
        return DrawableBuilder()
            .v()
            .j(
                with(density) { 5.dp.toPx() }.roundToInt()
            )
            .C(theme.colors["post_tint"]!!)
            .e()
    }
}
