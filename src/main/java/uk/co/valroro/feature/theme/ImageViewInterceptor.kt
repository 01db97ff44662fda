/*
 * Adds one ResourceEntry for ImageView. It reads the view's AppCompatImageView attributes and, if
 * the XML sets them, applies the supplied color as the image tint and the declared tint mode.
 */
package uk.co.valroro.feature.theme

import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.widget.ImageView
import androidx.appcompat.R
import androidx.core.widget.ImageViewCompat

fun OverrideScope.overrideImageView() {
    entries.add(
        ResourceEntry(ImageView::class.java, R.attr.tint) { view, attrs, color ->
            view.context.obtainStyledAttributes(attrs, R.styleable.AppCompatImageView, 0, 0).let { a ->
                if (a.hasValue(R.styleable.AppCompatImageView_tint)) {
                    ImageViewCompat.setImageTintList(view, ColorStateList.valueOf(color))
                }

                if (a.hasValue(R.styleable.AppCompatImageView_tintMode)) {
                    // Codes that toPorterDuffMode does not list fall back to SRC_ATOP.
                    val mode = toPorterDuffMode(a.getInt(R.styleable.AppCompatImageView_tintMode, -1), PorterDuff.Mode.SRC_ATOP)
                    ImageViewCompat.setImageTintMode(view, mode)
                }

                // Recycling returns the TypedArray, so it must not be read after this point.
                a.recycle()
            }
        }
    )
}
