package uk.co.valroro.theme.widget.layout

import android.content.Context
import android.util.AttributeSet

class DSquareMaterialCardView  : DMaterialCardView {

    constructor (context: Context, attrs: AttributeSet?) : super(context, attrs)

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // The width comes from the superclass's measure, so a width of 240 gives a 240×240 card
        // whatever height spec was passed.
        val width = measuredWidth
        setMeasuredDimension(width, width)
    }
}
