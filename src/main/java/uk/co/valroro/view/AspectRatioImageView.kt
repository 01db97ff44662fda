/*
 * Image view that sets its own height from the width it is given. It uses the drawable's
 * proportions when a drawable is set and aspectRatio otherwise, with the result capped by
 * maxHeight in both cases.
 */
package uk.co.valroro.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import kotlin.jvm.JvmOverloads

class AspectRatioImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
    : AppCompatImageView(context, attrs, defStyle) {

    var maxHeight: Int? = null
    var aspectRatio: Float = 0f

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val heightMeasureSpec = if (drawable != null) {
            val intrinsicWidth = drawable.intrinsicWidth
            val intrinsicHeight = drawable.intrinsicHeight
            // For example, a 400 by 300 drawable in a 200 px wide spec gives scale 0.5 and height
            // 150, or maxHeight if that is smaller.
            val scale = MeasureSpec.getSize(widthMeasureSpec) / intrinsicWidth.toFloat()
            val newHeight = if (scale > 0) {
                val scaledHeight = (intrinsicHeight * scale).toInt()
                minOf(scaledHeight, maxHeight ?: scaledHeight)
            } else {
                // A zero-width spec falls back to maxHeight, or to 0 when maxHeight is unset.
                maxHeight ?: 0
            }

            MeasureSpec.makeMeasureSpec(newHeight, MeasureSpec.EXACTLY)
        } else {
            if (aspectRatio > 0f) {
                val newHeightMax = (MeasureSpec.getSize(widthMeasureSpec) / aspectRatio).toInt()
                val newHeight = minOf(newHeightMax, maxHeight ?: newHeightMax)
                MeasureSpec.makeMeasureSpec(newHeight, MeasureSpec.EXACTLY)
            } else {
                // With no drawable and no positive aspectRatio, the parent's height spec passes
                // through unchanged.
                heightMeasureSpec
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
