/*
 * A RelativeLayout that styles its background from the DRelativeLayout styleable as soon as it is
 * built.
 */
package uk.co.valroro.theme.widget.layout

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import uk.co.valroro.disciple.R
import uk.co.valroro.theme.widget.applyBackgroundAlpha
import uk.co.valroro.theme.widget.applyBackgroundColor
import uk.co.valroro.theme.widget.applyBackgroundDrawable
import uk.co.valroro.theme.widget.applyBackgroundTint
import uk.co.valroro.theme.widget.withStyleable

class DRelativeLayout : RelativeLayout {

    constructor (context: Context, attrs: AttributeSet?): super(context, attrs) {

        applyAttributes(attrs)
    }

    /**
     * The attributes are applied in a fixed order: colour, then drawable, then tint, then alpha.
     * This method is public, so it can be called again with a different attribute set after
     * construction.
     */
    fun applyAttributes(attrs: AttributeSet?) {
        context.withStyleable(attrs, R.styleable.DRelativeLayout) {

            it.applyBackgroundColor(this, R.styleable.DRelativeLayout_backgroundColor)
            it.applyBackgroundDrawable(this, R.styleable.DRelativeLayout_backgroundDrawable)
            it.applyBackgroundTint(this, R.styleable.DRelativeLayout_backgroundTint)
            it.applyBackgroundAlpha(this, R.styleable.DRelativeLayout_backgroundAlpha)
        }
    }
}
