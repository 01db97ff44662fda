/*
 * Material text input layout that reads counter, helper and hint colors from the DTextInputLayout
 * styleable at construction and applies each one through a shared helper.
 */
package uk.co.valroro.theme.widget.text

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputLayout
import uk.co.valroro.disciple.R
import uk.co.valroro.theme.widget.applyCounterTextColor
import uk.co.valroro.theme.widget.applyHelperTextColor
import uk.co.valroro.theme.widget.applyHintAndDefaultHintColor
import uk.co.valroro.theme.widget.withStyleable

class DTextInputLayout(context: Context, attrs: AttributeSet) : TextInputLayout(context, attrs) {

    init {
        applyInputLayoutAttributes(attrs)
    }

    /**
     * Only the single hintColor attribute is given to applyHintAndDefaultHintColor, while the
     * counter and helper colors each have their own attribute.
     */
    fun applyInputLayoutAttributes(attrs: AttributeSet) = context.withStyleable(attrs, R.styleable.DTextInputLayout) {
        it.applyCounterTextColor(this, R.styleable.DTextInputLayout_counterTextColor)
        it.applyHelperTextColor(this, R.styleable.DTextInputLayout_helperTextColor)
        it.applyHintAndDefaultHintColor(this, R.styleable.DTextInputLayout_hintColor)
    }
}
