/*
 * Card whose height is forced to equal its measured width.
 */
package uk.co.valroro.view

import android.content.Context
import android.util.AttributeSet
import androidx.cardview.widget.CardView

class SquareCardView(context: Context, attrs: AttributeSet) : CardView(context, attrs) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The height the superclass measured is discarded, so a card measured 200 wide becomes
        // 200×200.
        setMeasuredDimension(measuredWidth, measuredWidth)
    }
}
