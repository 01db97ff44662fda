/*
 * Applies radio button attributes by handing withStyleable a DRadioButtonAttributes object instead
 * of a lambda during construction.
 */
package uk.co.valroro.theme.widget.button

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRadioButton
import uk.co.valroro.disciple.R
import uk.co.valroro.theme.widget.withStyleable

class DRadioButton @JvmOverloads
constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : AppCompatRadioButton(context, attributeSet) {

    // Declared above init, so it is already set when init runs; placed below, it would still be
    // null when passed to withStyleable.
    private val attributeCall: DRadioButtonAttributes = DRadioButtonAttributes(this)

    init {
        applyRadioButtonAttributes(attributeSet)
    }

    private fun applyRadioButtonAttributes(attributeSet: AttributeSet?) {
        context.withStyleable(attributeSet, R.styleable.DRadioButton, attributeCall)
    }
}
