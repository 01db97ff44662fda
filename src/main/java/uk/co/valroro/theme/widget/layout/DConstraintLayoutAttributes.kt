/*
 * Called with the DConstraintLayout typed array, it first applies a background colour, passing
 * dAndroid_background and then d_background as its two attribute indices, and then applies the
 * android:background drawable to the layout.
 */
package uk.co.valroro.theme.widget.layout

import android.content.res.TypedArray
import uk.co.valroro.disciple.R
import uk.co.valroro.theme.widget.applyBackgroundColorWithFallback
import uk.co.valroro.theme.widget.applyBackgroundDrawable

internal class DConstraintLayoutAttributes(private var target: DConstraintLayout) : (TypedArray) -> Unit {

    override fun invoke(attrs: TypedArray) = with(attrs) {
        applyBackgroundColorWithFallback(
            target,
            R.styleable.DConstraintLayout_dAndroid_background,
            R.styleable.DConstraintLayout_d_background
        )
        applyBackgroundDrawable(target, R.styleable.DConstraintLayout_android_background)
    }
}
