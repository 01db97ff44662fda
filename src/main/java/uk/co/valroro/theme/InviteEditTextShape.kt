/*
 * Builds a Drawable with the same sizes as InviteCopyButtonShape (3dp, 1dp and 4dp in rounded
 * pixels) and post_background from the theme. The value given to G does not come from the theme:
 * it is the fixed integer 8368062 passed through adjustAlpha with 0.2f.
 */
package uk.co.valroro.theme

import android.graphics.drawable.Drawable
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt
import top.defaults.drawabletoolbox.DrawableBuilder
import uk.co.valroro.lib.color.adjustAlpha

private class InviteEditTextShape(private val density: Density, private val theme: CustomTheme) :
    () -> Drawable {
    override fun invoke(): Drawable {
        return DrawableBuilder()
            .v()
            .M(
                with(density) { 3.dp.toPx() }.roundToInt()
            )
            .J(with(density) { 1.dp.toPx() }.roundToInt())
            .C(theme.colors["post_background"]!!)
            .G(adjustAlpha(8368062, 0.2f))
            .j(
                with(density) { 4.dp.toPx() }.roundToInt()
            )
            .e()
    }
}
