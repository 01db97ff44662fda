/*
 * Fills a background ImageView and an overlay ImageView from one drawable resource. A
 * bitmap-backed resource is loaded blurred through Glide, with a translucent colour overlay shown
 * on top. Any other drawable is set directly, and the overlay is hidden.
 */
package uk.co.valroro.activity

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import jp.wasabeef.glide.transformations.BlurTransformation
import uk.co.valroro.helpers.applyAlphaPercent

object ImageUtils {
    fun loadBackground(
        @DrawableRes bg_drawable_id: Int,
        @ColorRes bg_overlay_color_id: Int,
        bgOverlayAlpha: Int,
        backgroundImage: ImageView,
        backgroundOverlayImage: ImageView,
    ) {
        val context = backgroundImage.context

        // The resource is inflated here only to check its type. Vectors, shapes and colour
        // drawables take the else branch.
        if (ContextCompat.getDrawable(context, bg_drawable_id) is BitmapDrawable) {
            // Glide loads asynchronously, so the blurred image can appear after this method
            // returns, unlike the overlay, which is set synchronously.
            Glide.with(context)
                .load(bg_drawable_id)
                .transform(BlurTransformation(25))
                .into(backgroundImage)

            // The overlay colour resource is combined with bgOverlayAlpha through
            // applyAlphaPercent before being wrapped in a ColorDrawable.
            val appliedAlpha = context.applyAlphaPercent(
                ContextCompat.getColor(context, bg_overlay_color_id),
                bgOverlayAlpha
            )
            backgroundOverlayImage.setImageDrawable(ColorDrawable(appliedAlpha))
            backgroundOverlayImage.visibility = View.VISIBLE
        } else {
            backgroundImage.setImageResource(bg_drawable_id)
            backgroundOverlayImage.setImageDrawable(ContextCompat.getDrawable(context, bg_drawable_id))
            // INVISIBLE hides the overlay, which holds the same drawable here, but keeps its
            // layout space.
            backgroundOverlayImage.visibility = View.INVISIBLE
        }
    }

}
