package uk.co.valroro.theme

import android.app.Application
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.graphics.drawable.ShapeDrawable
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.DrawableCompat

/**
 * changing resource tint, e.g. changing color of icons
 */
fun Application.createTintedDrawable(
    drawableRes: Int,
    color: Int,
    mode: PorterDuff.Mode? = null
): Drawable {
    // The drawable is copied from its constant state and mutated, so tinting does not change other
    // users of the same resource. A missing resource throws from !!.
    val mutated = AppCompatResources.getDrawable(this, drawableRes)!!
        .constantState?.newDrawable()?.mutate()
    // If the drawable has no constant state, an empty ShapeDrawable is returned untinted.
    var drawable: Drawable = ShapeDrawable()
    if (mutated != null) {
        drawable = DrawableCompat.wrap(mutated)
        DrawableCompat.n(drawable, color)
        // With a null mode, the default tint mode is kept.
        mode?.let { DrawableCompat.setTintMode(drawable, it) }
    }
    return drawable
}
