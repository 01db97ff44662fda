/*
 * Applies background tint, background, text colour and text colour resource from layout attributes
 * to a button while it is constructed. init passes the attribute set to applyButtonAttributes,
 * which reads it against the DButton styleable and runs each helper on this button in turn.
 */
package uk.co.valroro.theme.widget.button

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import uk.co.valroro.disciple.R
import uk.co.valroro.theme.widget.applyBackgroundColor
import uk.co.valroro.theme.widget.applyBackgroundDrawable
import uk.co.valroro.theme.widget.applyTextColor
import uk.co.valroro.theme.widget.applyTextColorResource
import uk.co.valroro.theme.widget.withStyleable

class DButton constructor(
    context: Context,
    attributeSet: AttributeSet?
) : AppCompatButton(context, attributeSet) {

    /**
     * Runs after the AppCompatButton constructor, so these values are applied over anything the
     * base class set.
     */
    init {
        applyButtonAttributes(attributeSet)
    }

    fun applyButtonAttributes(attributeSet: AttributeSet?) {
        context.withStyleable(attributeSet, R.styleable.DButton) {
            it.applyBackgroundColor(this, R.styleable.DButton_android_backgroundTint)
            it.applyBackgroundDrawable(this, R.styleable.DButton_android_background)
            it.applyTextColor(this, R.styleable.DButton_android_textColor)
            it.applyTextColorResource(this, R.styleable.DButton_textColorResource)
        }
    }
}
