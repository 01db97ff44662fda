/*
 * Open MaterialCardView that reads its card background and stroke colours from layout attributes
 * at construction. It also exposes applyCheckedState, so callers can adjust the stroke width when
 * the card's checked state changes.
 */
package uk.co.valroro.theme.widget.layout

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.card.MaterialCardView
import uk.co.valroro.disciple.R
import uk.co.valroro.theme.widget.applyCardBackgroundColor
import uk.co.valroro.theme.widget.applyStrokeColor
import uk.co.valroro.theme.widget.withStyleable

open class DMaterialCardView constructor(
    context: Context,
    attributeSet: AttributeSet?
) : MaterialCardView(context, attributeSet) {

    init {
        applyMaterialCardAttributes(attributeSet)
    }

    fun applyMaterialCardAttributes(attributeSet: AttributeSet?) {
        context.withStyleable(attributeSet, R.styleable.DMaterialCardView) {
            it.applyCardBackgroundColor(this, R.styleable.DMaterialCardView_cardBackgroundColor)
            // Two stroke colour indices are passed to the helper, strokeColor first and
            // s_strokeColor second.
            it.applyStrokeColor(this, R.styleable.DMaterialCardView_strokeColor, R.styleable.DMaterialCardView_s_strokeColor)
        }
    }

    /**
     * Only forwards the flag to applyStrokeWidth and does not change the card's own checked state.
     */
    fun applyCheckedState(checked: Boolean) {
        applyStrokeWidth(checked)
    }
}
