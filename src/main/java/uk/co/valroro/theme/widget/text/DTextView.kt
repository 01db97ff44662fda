/*
 * Open base text view that applies themed text, link, background and tint attributes from the
 * DTextView styleable during construction. It also tints the compound drawables to the current
 * text color whenever they are set with intrinsic bounds. Subclasses such as DSquareTextView
 * inherit both behaviors.
 */
package uk.co.valroro.theme.widget.text

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import uk.co.valroro.disciple.R
import uk.co.valroro.theme.widget.applyBackgroundAlpha
import uk.co.valroro.theme.widget.applyBackgroundColor
import uk.co.valroro.theme.widget.applyBackgroundDrawable
import uk.co.valroro.theme.widget.applyBackgroundTintList
import uk.co.valroro.theme.widget.applyCompoundDrawableTint
import uk.co.valroro.theme.widget.applyLinkTextColor
import uk.co.valroro.theme.widget.applyTextColor
import uk.co.valroro.theme.widget.applyTextColorResource
import uk.co.valroro.theme.widget.withStyleable

open class DTextView(
        context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    init {
        applyTextViewAttributes(attrs)
    }

    /**
     * The helpers run in this order, so wherever two of them set the same property, the later one
     * wins.
     */
    fun applyTextViewAttributes(attrs: AttributeSet?) = context.withStyleable(attrs, R.styleable.DTextView) {
        it.applyTextColor(this, R.styleable.DTextView_textColor)
        it.applyLinkTextColor(this, R.styleable.DTextView_linkTextColor)
        it.applyBackgroundColor(this, R.styleable.DTextView_backgroundColor)
        it.applyCompoundDrawableTint(this, R.styleable.DTextView_compoundDrawableTint)
        it.applyBackgroundDrawable(this, R.styleable.DTextView_backgroundDrawable)
        it.applyTextColorResource(this, R.styleable.DTextView_textColorResource)
        it.applyBackgroundTintList(this, R.styleable.DTextView_backgroundTintList)
        it.applyBackgroundAlpha(this, R.styleable.DTextView_backgroundAlpha)
    }

    override fun setCompoundDrawablesWithIntrinsicBounds(
            left: Drawable?,
            top: Drawable?,
            right: Drawable?,
            bottom: Drawable?) {
        super.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom)
        // SRC_IN keeps each drawable's shape and alpha but paints it in the text color current at
        // this call, so a later change of text color does not recolor drawables set before it. One
        // filter instance is shared by all four drawables.
        val filter = PorterDuffColorFilter(currentTextColor, PorterDuff.Mode.SRC_IN)
        (0 until 4).forEach { i ->
            val drawable = compoundDrawables[i]
            drawable?.colorFilter = filter
        }
    }
}
