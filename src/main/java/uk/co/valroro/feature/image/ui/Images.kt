/*
 * Extension functions load an Image into an ImageView with Glide and build tinted placeholder
 * drawables. bindImage picks the version that fits the view's measured size, waiting for a layout
 * pass when the height is still zero and a layout is pending. It hands that version to
 * bindVersionOrDefault, which shows the placeholder when there is none and otherwise calls
 * bindVersion to load it.
 */
package uk.co.valroro.feature.image.ui

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.ViewCompat
import com.bumptech.glide.Glide
import uk.co.valroro.feature.image.R
import uk.co.valroro.image.addSuccessListener
import uk.co.valroro.image.defaultTransitionOptions
import java.lang.ref.WeakReference

fun ImageView.bindImage(image: Image?, placeholder: Drawable?) {
    if (image == null) {
        scaleType = ImageView.ScaleType.FIT_CENTER
        setImageDrawable(placeholder)
    } else if (measuredHeight == 0) {
        // A zero height may mean the view has not been laid out yet.
        if (ViewCompat.isLaidOut(this) && !isLayoutRequested) {
            // With a measured height of 0, every version passes the height check, so
            // findVersionFitting takes the first version, in map order, that is at least as wide
            // as the view.
            image.findVersionFitting(
                measuredWidth.toFloat(),
                measuredHeight.toFloat()
            ).let { version ->
                bindVersionOrDefault(version, placeholder)
            }
        } else {
            addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // The listener removes itself first, so it binds only on the first layout
                    // change after this call.
                    view.removeOnLayoutChangeListener(this)
                    image.findVersionFitting(
                        measuredWidth.toFloat(),
                        measuredHeight.toFloat()
                    ).let { version ->
                        bindVersionOrDefault(version, placeholder)
                    }
                }
            })
        }
    } else {
        image.findVersionFitting(
            measuredWidth.toFloat(),
            measuredHeight.toFloat()
        ).let { version ->
            bindVersionOrDefault(version, placeholder)
        }
    }
}

fun ImageView.bindVersionOrDefault(version: ImageVersion?, placeholder: Drawable?) {
    if (version == null) {
        scaleType = ImageView.ScaleType.FIT_CENTER
        setImageDrawable(placeholder)
    } else {
        bindVersion(version, placeholder)
    }
}

fun ImageView.bindVersion(version: ImageVersion, placeholder: Drawable?) {
    // The success listener holds the view only weakly, so it does nothing once the view has been
    // collected.
    val weakImageView = WeakReference(this)

    // Fit center stays in place unless the load succeeds, so a failed load shows the error
    // placeholder fitted rather than cropped.
    scaleType = ImageView.ScaleType.FIT_CENTER
    Glide.with(context)
        .load(version.baseUrl)
        .error(placeholder)
        .transition(defaultTransitionOptions())
        .addSuccessListener { _, _, _, _, _ ->
            // Crop once the image has loaded
            weakImageView.get()?.scaleType = ImageView.ScaleType.CENTER_CROP
        }
        .into(this)
}

/**
 * @return Null if the resource doesn't exist
 */
fun Context.getPlaceholderDrawable(@ColorInt color: Int) =
    ContextCompat.getDrawable(this, R.drawable.imagePlaceholderDrawable)?.let { drawable ->
        tint(drawable, color)
    }

/**
 * Works like getPlaceholderDrawable but with the error drawable, and is null when that resource
 * lookup returns null.
 */
fun Context.getFallbackDrawable(@ColorInt color: Int) =
    ContextCompat.getDrawable(this, R.drawable.imageErrorDrawable)?.let { drawable ->
        tint(drawable, color)
    }

private fun tint(drawable: Drawable, @ColorInt color: Int): Drawable {
    // White counts as no tint, so the drawable comes back unwrapped and unmutated.
    if (color == Color.WHITE) {
        return drawable
    }
    val wrappedDrawable: Drawable = DrawableCompat.wrap(drawable)
    // mutate gives the drawable its own state, so the tint does not reach other drawables loaded
    // from the same resource.
    DrawableCompat.setTint(wrappedDrawable.mutate(), color)
    return wrappedDrawable
}
