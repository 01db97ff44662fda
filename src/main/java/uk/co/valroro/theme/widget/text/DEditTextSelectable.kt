/*
 * Selectable edit text that applies themed colors and backgrounds from the DEditTextSelectable
 * styleable during construction. Text, background, tint and drawable values go through the shared
 * helpers, while the hint color is resolved here, either as an ordinary color or as an index into
 * the theme found for this view.
 */
package uk.co.valroro.theme.widget.text

import android.content.Context
import android.util.AttributeSet
import uk.co.valroro.disciple.R
import uk.co.valroro.theme.widget.applyBackgroundColor
import uk.co.valroro.theme.widget.applyBackgroundDrawable
import uk.co.valroro.theme.widget.applyCompoundDrawableTint
import uk.co.valroro.theme.widget.applyTextColor
import uk.co.valroro.theme.widget.themeFromView
import uk.co.valroro.theme.widget.withStyleable
import uk.co.valroro.view.EditTextSelectable

class DEditTextSelectable(context: Context,
                          attrs: AttributeSet?) : EditTextSelectable(context, attrs) {
    init {
        applySelectableEditTextAttributes(attrs)
    }

    fun applySelectableEditTextAttributes(attrs: AttributeSet?) = context.withStyleable(attrs, R.styleable.DEditTextSelectable) {
        it.applyTextColor(this, R.styleable.DEditTextSelectable_textColor)
        it.applyBackgroundColor(this, R.styleable.DEditTextSelectable_backgroundColor)
        it.applyCompoundDrawableTint(this, R.styleable.DEditTextSelectable_compoundDrawableTint)
        it.applyBackgroundDrawable(this, R.styleable.DEditTextSelectable_backgroundDrawable)
        // The hint color is only touched when the attribute is present, so without it the hint
        // keeps whatever color the base class gave it.
        if (it.hasValue(R.styleable.DEditTextSelectable_hintTextColor)) {
            val text = it.getString(R.styleable.DEditTextSelectable_hintTextColor)!!
            // Values that parse as integers are theme color indices; anything else is read as a color
            if (text.startsWith("#") || text.startsWith("@") || text.toIntOrNull() == null) {
                // For example, "#80FFFFFF" and values starting with "@" take this branch and use
                // the default color of the state list.
                setHintTextColor(it.getColorStateList(R.styleable.DEditTextSelectable_hintTextColor)!!.defaultColor)
            } else {
                // For example, "2" sets the hint to themeFromView(this).colorAt(2).
                setHintTextColor(themeFromView(this).colorAt(text.toInt()))
            }
        }
    }
}
