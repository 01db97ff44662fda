/*
 * Draws a centred circle as wide as the shorter side under the text while checked; the circle's
 * paint starts in the view's initial text colour. Checking turns the text white and remembers the
 * previous colour list so unchecking can restore it; drawIndicator and toggle both go through
 * setChecked.
 */
package uk.co.valroro.theme.widget.materialdatetimepicker.date

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatTextView
import kotlin.math.min

/**
 * A text view (a year in the year list) that draws a filled circle behind its text while it is
 * checked.
 */
class TextViewWithCircularIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle,
) : AppCompatTextView(context, attrs, defStyleAttr), Checkable {

    private val circlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }
    private var checked = false
    private var uncheckedTextColors: ColorStateList? = null

    init {
        setAccentColor(currentTextColor)
    }

    /**
     * The circle's colour; the text keeps its own colour.
     */
    fun setAccentColor(color: Int) {
        circlePaint.color = color
        invalidate()
    }

    fun drawIndicator(drawIndicator: Boolean) {
        isChecked = drawIndicator
    }

    override fun isChecked(): Boolean = checked

    override fun setChecked(checked: Boolean) {
        // Ignoring a repeated value protects the saved colours: checking twice would otherwise
        // save white as the unchecked colour.
        if (this.checked != checked) {
            this.checked = checked
            // The circle is drawn in the accent colour, so the checked text turns white to stay
            // readable on it.
            if (checked) {
                uncheckedTextColors = textColors
                setTextColor(Color.WHITE)
            } else {
                uncheckedTextColors?.let { setTextColor(it) }
            }
            invalidate()
        }
    }

    override fun toggle() {
        isChecked = !checked
    }

    override fun onDraw(canvas: Canvas) {
        if (checked) {
            // E.g. a 120 by 80 view gets a circle of radius 40 centred at (60, 40).
            val radius = min(width, height) / 2f
            canvas.drawCircle(width / 2f, height / 2f, radius, circlePaint)
        }
        // The circle is drawn first so the text is painted on top of it.
        super.onDraw(canvas)
    }
}
