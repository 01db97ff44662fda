/*
 * Gives a ConstraintLayout background colour and drawable handling from layout attributes by
 * passing a DConstraintLayoutAttributes object to withStyleable from init.
 */
package uk.co.valroro.theme.widget.layout

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import uk.co.valroro.disciple.R
import uk.co.valroro.theme.widget.withStyleable

class DConstraintLayout @JvmOverloads
constructor (
    context: Context,
    attributeSet: AttributeSet? = null
) : ConstraintLayout(context, attributeSet) {

    // Declared above init, so it is set when init uses it.
    private val attributeCall: DConstraintLayoutAttributes = DConstraintLayoutAttributes(this)

    init {
        applyAttributes(attributeSet)
    }

    private fun applyAttributes(attributeSet: AttributeSet?) {
        context.withStyleable(attributeSet, R.styleable.DConstraintLayout, attributeCall)
    }
}
