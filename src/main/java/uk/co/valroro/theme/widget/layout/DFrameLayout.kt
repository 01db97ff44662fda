/*
 * Lets a FrameLayout take a background colour, background drawable, background tint list and alpha
 * from layout attributes. init passes the attribute set to applyFrameAttributes, which reads the
 * DFrameLayout styleable and runs the four helpers on this layout in order.
 */
package uk.co.valroro.theme.widget.layout

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import uk.co.valroro.disciple.R
import uk.co.valroro.theme.widget.applyBackgroundAlpha
import uk.co.valroro.theme.widget.applyBackgroundColor
import uk.co.valroro.theme.widget.applyBackgroundDrawable
import uk.co.valroro.theme.widget.applyBackgroundTintList
import uk.co.valroro.theme.widget.withStyleable

class DFrameLayout constructor (
    context: Context,
    attributeSet: AttributeSet?
) : FrameLayout(context, attributeSet) {

    init {
        applyFrameAttributes(attributeSet)
    }

    fun applyFrameAttributes(attributeSet: AttributeSet?) {
        context.withStyleable(attributeSet, R.styleable.DFrameLayout) {
            it.applyBackgroundColor(this, R.styleable.DFrameLayout_backgroundTint)
            it.applyBackgroundDrawable(this, R.styleable.DFrameLayout_android_background)
            it.applyBackgroundTintList(this, R.styleable.DFrameLayout_backgroundTintList)
            // Alpha is applied last, after all the background values have been set.
            it.applyBackgroundAlpha(this, R.styleable.DFrameLayout_android_alpha)
        }
    }
}
