/*
 * Makes the dialog background drawable for this context with DrawableBuilder.
 */
package uk.co.valroro.lib.dialog

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt
import top.defaults.drawabletoolbox.DrawableBuilder
import uk.co.valroro.feature.theme.ThemeColor

internal fun Context.createRoundedBackground(): Drawable {
    val density = Density(this)
    // Built from the post background theme color and 5dp turned to pixels; at density 2.625 that
    // is 13.125px, rounded to 13.
    return DrawableBuilder()
        .v()
        .C(ThemeColor.POST_BACKGROUND.colorInt(this))
        .j(with(density) { 5.dp.toPx() }.roundToInt())
        .e()
}
