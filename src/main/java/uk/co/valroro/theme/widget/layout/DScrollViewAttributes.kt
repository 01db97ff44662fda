/*
 * A TypedArray callback that applies background colour, then background drawable, from the
 * DScrollView styleable to its target.
 */
package uk.co.valroro.theme.widget.layout

import android.content.res.TypedArray
import uk.co.valroro.disciple.R
import uk.co.valroro.theme.widget.applyBackgroundColor
import uk.co.valroro.theme.widget.applyBackgroundDrawable

private fun DScrollViewAttributes.applyAttributes(it: TypedArray) {
    it.applyBackgroundColor(target, R.styleable.DScrollView_backgroundColor)
    it.applyBackgroundDrawable(target, R.styleable.DScrollView_backgroundDrawable)
}

private class DScrollViewAttributes : (TypedArray) -> Unit {
    /**
     * This must be assigned before the callback is invoked.
     */
    lateinit var target: DScrollView

    override fun invoke(typedArray: TypedArray) {
        applyAttributes(typedArray)
    }
}
