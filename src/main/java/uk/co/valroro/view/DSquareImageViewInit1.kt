/*
 * Applies background corner radius, padding, drawable, tint list and alpha from a
 * DSquareImageView's styled attributes, in that order. view must be assigned before invoke is
 * called, or reading the lateinit property throws.
 */
package uk.co.valroro.view

import android.content.res.TypedArray
import uk.co.valroro.disciple.R
import uk.co.valroro.theme.widget.applyBackgroundAlpha
import uk.co.valroro.theme.widget.applyBackgroundCornerRadius
import uk.co.valroro.theme.widget.applyBackgroundDrawable
import uk.co.valroro.theme.widget.applyBackgroundPadding
import uk.co.valroro.theme.widget.applyBackgroundTintList

internal class DSquareImageViewInit1 : (TypedArray)->Unit {
    lateinit var view: DSquareImageView

    override fun invoke(it: TypedArray) {
        it.applyBackgroundCornerRadius(view, R.styleable.DSquareImageView_H0)
        it.applyBackgroundPadding(view, R.styleable.DSquareImageView_K0)
        it.applyBackgroundDrawable(view, R.styleable.DSquareImageView_J0)
        it.applyBackgroundTintList(view, R.styleable.DSquareImageView_I0)
        it.applyBackgroundAlpha(view, R.styleable.DSquareImageView_G0)
    }
}
