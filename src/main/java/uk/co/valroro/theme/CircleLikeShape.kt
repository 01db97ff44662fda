/*
 * Stacks two layers into a LayerDrawable: a builder-made drawable colored with post_tint
 * underneath, and the ic_like resource from createTintedDrawable with post_background on top. The
 * top layer is inset by 4dp, in rounded pixels, on every side.
 */
package uk.co.valroro.theme

import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt
import top.defaults.drawabletoolbox.DrawableBuilder
import uk.co.valroro.disciple.R

private class CircleLikeShape(
    private val density: Density,
    private val theme: CustomTheme
) : () -> Drawable {
    override fun invoke(): Drawable {
        // At density 3.0 this is 12 px, so 48 px bounds leave a 24 px square for the icon.
        val inset = with(density) { 4.dp.toPx() }.roundToInt()
        val icon = DrawableBuilder()
            .u()
            .C(theme.colors["post_tint"]!!)
            .e()
        val likeIcon = theme.application
            .createTintedDrawable(
                drawableRes = R.drawable.ic_like,
                color = theme.colors["post_background"]!!
            )

        // The tinted like icon sits inset on top of the filled shape.
        return LayerDrawable(arrayOf(icon, likeIcon)).apply {
            setLayerInset(0, 0, 0, 0, 0)
            setLayerInset(1, inset, inset, inset, inset)
        }
    }
}
