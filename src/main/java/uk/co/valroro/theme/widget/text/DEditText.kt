/*
 * Edit text that, once, during construction, applies text, hint, background, tint and alpha
 * attributes from the DEditText styleable.
 */
package uk.co.valroro.theme.widget.text

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import uk.co.valroro.disciple.R
import uk.co.valroro.theme.widget.applyBackgroundAlpha
import uk.co.valroro.theme.widget.applyBackgroundDrawable
import uk.co.valroro.theme.widget.applyBackgroundTint
import uk.co.valroro.theme.widget.applyHintTextColor
import uk.co.valroro.theme.widget.applyTextColor
import uk.co.valroro.theme.widget.withStyleable

class DEditText(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs) {

    /**
     * This runs after the AppCompatEditText constructor has handled the standard attributes, so
     * values set here replace any that it set for the same properties.
     */
    init {
        applyEditTextAttributes(attrs)
    }

    /**
     * Each helper receives this view and one styleable index, and the helpers run from top to
     * bottom.
     */
    fun applyEditTextAttributes(attrs: AttributeSet?) = context.withStyleable(attrs, R.styleable.DEditText) {
        it.applyTextColor(this, R.styleable.DEditText_textColor)
        it.applyHintTextColor(this, R.styleable.DEditText_hintTextColor)
        it.applyBackgroundDrawable(this, R.styleable.DEditText_backgroundDrawable)
        it.applyBackgroundTint(this, R.styleable.DEditText_backgroundTint)
        it.applyBackgroundAlpha(this, R.styleable.DEditText_backgroundAlpha)
    }
}
