/*
 * Reads background styling from a view's styled attributes: a colour with a fallback attribute, a
 * corner radius applied through the view's outline, and one padding for all four sides. Sizes go
 * through readDimension, which accepts a dimension value or a bare number taken as dp.
 */
package uk.co.valroro.theme.widget

import android.content.res.TypedArray
import android.graphics.Outline
import android.util.TypedValue
import android.view.View
import android.view.ViewOutlineProvider

/**
 * Applies the background colour from [attr]; when the view does not set it, from [fallbackAttr].
 */
fun TypedArray.applyBackgroundColorWithFallback(view: View, attr: Int, fallbackAttr: Int) {
    if (hasValue(attr)) {
        applyBackgroundColor(view, attr)
    } else {
        applyBackgroundColor(view, fallbackAttr)
    }
}

/**
 * Rounds the view's corners by clipping it to a rounded outline, so it also holds for a
 * background set after this call.
 */
fun TypedArray.applyBackgroundCornerRadius(view: View, attr: Int) {
    if (hasValue(attr)) {
        val radius = readDimension(view, attr)
        view.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, radius)
            }
        }
        // A radius of 0 leaves clipping off, though the outline provider is still replaced.
        view.clipToOutline = radius > 0f
    }
}

/**
 * Insets the content from the background by the same padding on every side.
 */
fun TypedArray.applyBackgroundPadding(view: View, attr: Int) {
    if (hasValue(attr)) {
        val padding = readDimension(view, attr).toInt()
        view.setPadding(padding, padding, padding, padding)
    }
}

/**
 * A dimension value is used as it is; a plain number is read as dp.
 */
private fun TypedArray.readDimension(view: View, attr: Int): Float =
    if (peekValue(attr)?.type == TypedValue.TYPE_DIMENSION) {
        getDimension(attr, 0f)
    } else {
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            getString(attr)?.toFloatOrNull() ?: 0f,
            view.resources.displayMetrics
        )
    }
