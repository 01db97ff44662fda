/*
 * Open LinearLayout that applies a background colour, a background tint list and then a background
 * drawable from the DLinearLayout styleable while it is constructed. Subclasses inherit this
 * behaviour, because this init runs before any subclass property initializers or init blocks.
 */
package uk.co.valroro.theme.widget.layout

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import uk.co.valroro.disciple.R
import uk.co.valroro.theme.widget.applyBackgroundColorWithFallback
import uk.co.valroro.theme.widget.applyBackgroundDrawable
import uk.co.valroro.theme.widget.applyBackgroundTintList
import uk.co.valroro.theme.widget.withStyleable

open class DLinearLayout constructor(context: Context, attributeSet: AttributeSet?) : LinearLayout(context, attributeSet) {

    init {
        applyLinearAttributes(attributeSet)
    }

    fun applyLinearAttributes(attributeSet: AttributeSet?) {
        context.withStyleable(attributeSet, R.styleable.DLinearLayout) {
            // Two attribute indices are passed, dAndroid_background first and d_background second.
            it.applyBackgroundColorWithFallback(this, R.styleable.DLinearLayout_dAndroid_background, R.styleable.DLinearLayout_d_background)
            it.applyBackgroundTintList(this, R.styleable.DLinearLayout_backgroundTintList)
            it.applyBackgroundDrawable(this, R.styleable.DLinearLayout_android_background)
        }
    }
}
