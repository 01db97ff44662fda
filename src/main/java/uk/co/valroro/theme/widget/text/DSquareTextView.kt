/*
 * Text view with all of the DTextView theming, measured as a square whose side is the larger of
 * its two measured dimensions.
 */
package uk.co.valroro.theme.widget.text

import android.content.Context
import android.util.AttributeSet

class DSquareTextView(context: Context, attrs: AttributeSet?) : DTextView(context, attrs) {
    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // For example, a view measured 120 wide and 40 high becomes 120 by 120.
        val size = if (measuredWidth > measuredHeight) measuredWidth else measuredHeight
        setMeasuredDimension(size, size)
    }
}
