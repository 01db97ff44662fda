/*
 * Material text input field that themes itself from the DTextInputEditText styleable during
 * construction. Text color, background color, drawable tint, background tint list, background
 * drawable and background alpha go through the shared helpers in that order. The hint color is
 * resolved last, either from a color value or from an index into the theme of this view.
 */
package uk.co.valroro.theme.widget.text

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputEditText
import uk.co.valroro.disciple.R
import uk.co.valroro.theme.widget.applyBackgroundAlpha
import uk.co.valroro.theme.widget.applyBackgroundColor
import uk.co.valroro.theme.widget.applyBackgroundDrawable
import uk.co.valroro.theme.widget.applyBackgroundTintList
import uk.co.valroro.theme.widget.applyCompoundDrawableTint
import uk.co.valroro.theme.widget.applyTextColor
import uk.co.valroro.theme.widget.themeFromView
import uk.co.valroro.theme.widget.withStyleable

/**
 * The attribute set here is non-null, unlike in most of the other widgets in this package, so
 * callers must always pass one.
 */
class DTextInputEditText(context: Context, attrs: AttributeSet) : TextInputEditText(context, attrs) {

    init {
        applyInputEditTextAttributes(attrs)
    }

    /**
     * Since the helpers run in sequence, wherever two of them set the same property, the later one
     * wins.
     */
    fun applyInputEditTextAttributes(attrs: AttributeSet) = context.withStyleable(attrs, R.styleable.DTextInputEditText) {
        it.applyTextColor(this, R.styleable.DTextInputEditText_textColor)
        it.applyBackgroundColor(this, R.styleable.DTextInputEditText_backgroundColor)
        it.applyCompoundDrawableTint(this, R.styleable.DTextInputEditText_compoundDrawableTint)
        it.applyBackgroundTintList(this, R.styleable.DTextInputEditText_backgroundTintList)
        it.applyBackgroundDrawable(this, R.styleable.DTextInputEditText_backgroundDrawable)
        it.applyBackgroundAlpha(this, R.styleable.DTextInputEditText_backgroundAlpha)

        // The hint color is only set when the attribute is present.
        if (it.hasValue(R.styleable.DTextInputEditText_hintTextColor)) {
            val text = it.getString(R.styleable.DTextInputEditText_hintTextColor)!!
            // Values that parse as integers are theme color indices; anything else is read as a color
            if (text.startsWith("#") || text.startsWith("@") || text.toIntOrNull() == null) {
                // For example, "#FF000000" reaches this line and sets black through the default
                // color of the state list.
                setHintTextColor(it.getColorStateList(R.styleable.DTextInputEditText_hintTextColor)!!.defaultColor)
            } else {
                // For example, "5" is an integer, so the hint becomes
                // themeFromView(this).colorAt(5).
                setHintTextColor(themeFromView(this).colorAt(text.toInt()))
            }
        }
    }
}
