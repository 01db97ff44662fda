/*
 * Returns a Drawable built from 5dp in rounded pixels and the theme's post_detail passed through
 * adjustAlpha with 0.05f. That factor is smaller than the 0.2f in the filters dropdown and link
 * preview shapes.
 */
package uk.co.valroro.theme

import android.graphics.drawable.Drawable
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt
import top.defaults.drawabletoolbox.DrawableBuilder
import uk.co.valroro.lib.color.adjustAlpha

private class MembersDirectoryCardShape(private val density: Density, private val theme: CustomTheme) :
    () -> Drawable {
    override fun invoke(): Drawable {
        return DrawableBuilder()
            .v()
            .j(
                with(density) { 5.dp.toPx() }.roundToInt()
            )
            .C(adjustAlpha(theme.colors["post_detail"]!!, 0.05f))
            .e()
    }
}
