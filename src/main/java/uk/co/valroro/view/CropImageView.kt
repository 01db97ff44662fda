/*
 * Image view that shows a region of its drawable scaled to fill the padded view, with the region's
 * position set by two fractions. setCropPercents only stores the fractions. updateMatrix reads
 * them and runs again on every size change and setFrame, so new values take effect on the next
 * layout or an explicit updateMatrix call.
 */
package uk.co.valroro.view

import android.content.Context
import android.graphics.Matrix
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView

class CropImageView(context: Context, attrs: AttributeSet) : AppCompatImageView(context, attrs) {

    /**
     * These are fractions of the drawable's spare width and height to skip before the visible
     * region: 0 aligns the start edge and 1 the end edge.
     */
    internal var mWidthPercent: Float = 0.toFloat()
    internal var mHeightPercent: Float = 0.toFloat()

    init {
        initScaleType()
    }

    fun updateMatrix() {
        val m = imageMatrix

        val width = width - paddingLeft - paddingRight
        val height = height - paddingTop - paddingBottom
        val drawable = drawable

        val widthOfDrawable: Int
        val heightOfDrawable: Int
        if (drawable != null) {
            widthOfDrawable = drawable.intrinsicWidth
            heightOfDrawable = drawable.intrinsicHeight
        } else {
            heightOfDrawable = 0
            widthOfDrawable = heightOfDrawable
        }

        // The larger of the two scales is chosen so the drawable covers the whole view, cropping
        // along the other axis.
        val scale: Float = if (height * widthOfDrawable > width * heightOfDrawable) {
            height.toFloat() / heightOfDrawable.toFloat()
        } else {
            width.toFloat() / widthOfDrawable.toFloat()
        }

        val widthToScale = width / scale
        val heightToScale = height / scale

        // For example, a 1000 by 500 drawable in a 200 by 200 view scales by 0.4 and shows 500 by
        // 500 source pixels. With mWidthPercent 0.5, the region starts at x 250.
        var x = (widthOfDrawable - widthToScale) * mWidthPercent
        var y = (heightOfDrawable - heightToScale) * mHeightPercent

        val source = RectF(x, y, x + widthToScale, y + heightToScale)
        val dest = RectF(0f, 0f, width.toFloat(), height.toFloat())

        m.setRectToRect(source, dest, Matrix.ScaleToFit.FILL)
        imageMatrix = m
    }

    fun setCropPercents(widthPercent: Float, heightPercent: Float) {
        mWidthPercent = widthPercent
        mHeightPercent = heightPercent
    }

    fun initScaleType() {
        scaleType = ImageView.ScaleType.MATRIX
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateMatrix()
    }

    override fun setFrame(l: Int, t: Int, r: Int, b: Int): Boolean {
        updateMatrix()
        return super.setFrame(l, t, r, b)
    }
}
