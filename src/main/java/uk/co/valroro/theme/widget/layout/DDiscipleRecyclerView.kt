/*
 * Extends DiscipleRecyclerView so that a background tint colour and a background drawable can be
 * set from layout attributes; init forwards the attribute set to applyRecyclerAttributes, which
 * reads the DDiscipleRecyclerView styleable.
 */
package uk.co.valroro.theme.widget.layout

import android.content.Context
import android.util.AttributeSet
import uk.co.valroro.disciple.R
import uk.co.valroro.theme.widget.applyBackgroundColor
import uk.co.valroro.theme.widget.applyBackgroundDrawable
import uk.co.valroro.theme.widget.withStyleable
import uk.co.valroro.view.DiscipleRecyclerView

class DDiscipleRecyclerView constructor (
    context: Context,
    attributeSet: AttributeSet?
) : DiscipleRecyclerView(context, attributeSet) {

    init {
        applyRecyclerAttributes(attributeSet)
    }

    fun applyRecyclerAttributes(attributeSet: AttributeSet?) {
        context.withStyleable(attributeSet, R.styleable.DDiscipleRecyclerView) {
            it.applyBackgroundColor(this, R.styleable.DDiscipleRecyclerView_backgroundTint)
            // Runs after the tint colour, so it is the last of the two calls to touch the
            // background.
            it.applyBackgroundDrawable(this, R.styleable.DDiscipleRecyclerView_android_background)
        }
    }
}
