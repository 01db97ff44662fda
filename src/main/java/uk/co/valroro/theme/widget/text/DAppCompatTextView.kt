/*
 * Text view that, while it is being built, reads its own color, tint and background attributes
 * from the layout and applies each one through a shared helper. The init block passes the
 * constructor's attribute set to the apply method, which opens the DAppCompatTextView styleable
 * and hands each index to one helper in turn.
 */
package uk.co.valroro.theme.widget.text

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import uk.co.valroro.disciple.R
import uk.co.valroro.theme.widget.applyBackgroundColor
import uk.co.valroro.theme.widget.applyBackgroundDrawable
import uk.co.valroro.theme.widget.applyBackgroundTintList
import uk.co.valroro.theme.widget.applyCompoundDrawableTint
import uk.co.valroro.theme.widget.applyTextColor
import uk.co.valroro.theme.widget.withStyleable

class DAppCompatTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    init {
        applyAppCompatTextAttributes(attrs)
    }

    /**
     * The helpers run in the order listed, and because the method is public it can be called again
     * later with another attribute set to reapply them.
     */
    fun applyAppCompatTextAttributes(attrs: AttributeSet?) = context.withStyleable(attrs, R.styleable.DAppCompatTextView) {
        it.applyTextColor(this, R.styleable.DAppCompatTextView_textColor)
        it.applyBackgroundColor(this, R.styleable.DAppCompatTextView_backgroundColor)
        it.applyBackgroundTintList(this, R.styleable.DAppCompatTextView_backgroundTintList)
        it.applyCompoundDrawableTint(this, R.styleable.DAppCompatTextView_compoundDrawableTint)
        it.applyBackgroundDrawable(this, R.styleable.DAppCompatTextView_backgroundDrawable)
    }
}
