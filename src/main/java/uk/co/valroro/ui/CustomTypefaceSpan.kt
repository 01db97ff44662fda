/*
 * Text span that installs its own typeface whenever text is measured or drawn. It fakes bold or
 * italic through paint settings for styles the previous typeface had but the new one lacks.
 */
package uk.co.valroro.ui

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan

class CustomTypefaceSpan protected constructor() : TypefaceSpan(null as String?) {
    @JvmField
    var typeface: Typeface? = null

    fun applyTypeface(paint: Paint, typeface: Typeface?) {
        val oldStyle = paint.typeface?.style ?: Typeface.NORMAL
        // Keeps the old style bits that the new typeface lacks; for example, old BOLD_ITALIC over
        // new ITALIC leaves BOLD.
        val fakeStyle = oldStyle and typeface!!.style.inv()
        if (fakeStyle and Typeface.BOLD != 0) {
            paint.isFakeBoldText = true
        }
        if (fakeStyle and Typeface.ITALIC != 0) {
            paint.textSkewX = -0.25f
        }
        paint.typeface = typeface
    }

    override fun updateDrawState(ds: TextPaint) {
        applyTypeface(ds, typeface)
    }

    override fun updateMeasureState(paint: TextPaint) {
        applyTypeface(paint, typeface)
    }
}
