/*
 * A view whose XML attributes from the DView styleable are applied once, in the constructor.
 * Background colour, theme shape drawable, tint list and alpha are applied in that order, so alpha
 * acts on whatever background the earlier steps left.
 */
package uk.co.valroro.theme.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import uk.co.valroro.disciple.R

class DView : View {
    
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        applyAttributes(attrs)
    }
    
    /**
     * Each call replaces the previous result, so a drawable set here overrides a colour set just
     * before it.
     */
    fun applyAttributes(argumentsSet: AttributeSet?) {
        context.withStyleable(argumentsSet, R.styleable.DView) {
            it.applyBackgroundColor(this@DView, R.styleable.DView_backgroundColor)
            it.applyBackgroundDrawable(this@DView, R.styleable.DView_backgroundDrawable)
            it.applyBackgroundTintList(this@DView, R.styleable.DView_backgroundTint)
            it.applyBackgroundAlpha(this@DView, R.styleable.DView_backgroundAlpha)
        }
    }
}
