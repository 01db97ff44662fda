/*
 * Applies background colour, drawable and tint from the DRelativeLayout styleable to a
 * DRoundedRelativeLayout target, as a TypedArray callback.
 */
package uk.co.valroro.theme.widget.layout

import android.content.res.TypedArray
import uk.co.valroro.disciple.R
import uk.co.valroro.theme.widget.applyBackgroundColor
import uk.co.valroro.theme.widget.applyBackgroundDrawable
import uk.co.valroro.theme.widget.applyBackgroundTint

private fun DRoundedRelativeLayoutAttributes.applyAttributes(it: TypedArray) {
    it.applyBackgroundColor(target, R.styleable.DRelativeLayout_backgroundColor)
    it.applyBackgroundDrawable(target, R.styleable.DRelativeLayout_backgroundDrawable)
    it.applyBackgroundTint(target, R.styleable.DRelativeLayout_backgroundTint)
}

private class DRoundedRelativeLayoutAttributes : (TypedArray) -> Unit {
    /**
     * This lateinit target must be assigned before invoke runs.
     */
    lateinit var target: DRoundedRelativeLayout

    override fun invoke(typedArray: TypedArray) {
        applyAttributes(typedArray)
    }
}
