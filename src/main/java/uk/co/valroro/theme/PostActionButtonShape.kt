/*
 * Produces a Drawable from 3dp to M and 4dp to j, both rounded to pixels, with post_tint from the
 * theme. It is the InviteCopyButtonShape chain without the 1dp value and the second color.
 */
package uk.co.valroro.theme

import android.graphics.drawable.Drawable
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt
import top.defaults.drawabletoolbox.DrawableBuilder

private class PostActionButtonShape(
    private val density: Density,
    private val theme: CustomTheme
) : () -> Drawable {
    override fun invoke(): Drawable {
        return DrawableBuilder()
            .v()
            .M(
                with(density) { 3.dp.toPx() }.roundToInt()
            )
            .C(theme.colors["post_tint"]!!)
            .j(
                with(density) { 4.dp.toPx() }.roundToInt()
            )
            .e()
    }
}
