/*
 * Applies background and scrim colours from layout attributes to a CollapsingToolbarLayout by
 * handing a DCollapsingToolbarLayoutAttributes object to withStyleable during construction.
 */
package uk.co.valroro.theme.widget.layout

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.appbar.CollapsingToolbarLayout
import uk.co.valroro.disciple.R
import uk.co.valroro.theme.widget.withStyleable

class DCollapsingToolbarLayout @JvmOverloads
constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : CollapsingToolbarLayout(context, attributeSet) {

    // Its position above init makes sure it is set before init passes it on.
    private val attributeCall: DCollapsingToolbarLayoutAttributes = DCollapsingToolbarLayoutAttributes(this)

    init {
        applyCollapsingToolbarAttributes(attributeSet)
    }

    private fun applyCollapsingToolbarAttributes(attributeSet: AttributeSet?) {
        context.withStyleable(attributeSet, R.styleable.DCollapsingToolbarLayout, attributeCall)
    }
}
