/*
 * Paints a highlight's text bold and without underline in the highlight's own color;
 * updateDrawState draws that color, not the one passed to the superclass.
 */
package uk.co.valroro.widgets.paragraph

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.ForegroundColorSpan

class HighlightForegroundSpan(private val highlight: Highlight, color: Int) : ForegroundColorSpan(color) {

    override fun updateDrawState(textPaint: TextPaint) {
        textPaint.color = highlight.color
        textPaint.isUnderlineText = false
        textPaint.typeface = Typeface.create(textPaint.typeface, Typeface.BOLD)
    }
}
