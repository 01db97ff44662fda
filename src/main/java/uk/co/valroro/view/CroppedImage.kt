/*
 * Image view that scales its drawable to cover the measured view, centres it horizontally and
 * aligns it vertically by verticalCropMode. updateCropMatrix builds a new matrix on every layout,
 * size change and setFrame. A change to verticalCropMode therefore shows only after one of these
 * runs or after a direct call.
 */
package uk.co.valroro.view

import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView

class CroppedImage(context: Context, attrs: AttributeSet?, defStyle: Int)
    : AppCompatImageView(context, attrs,defStyle) {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    companion object {
        @JvmField val CROP_BOTTOM = 0
        @JvmField val CROP_CENTER = 1
        @JvmField val CROP_TOP = 2
    }

    /**
     * Holds one of the companion constants. Any value other than CROP_CENTER or CROP_BOTTOM aligns
     * the top.
     */
    var verticalCropMode: Int = CROP_BOTTOM

    init {
        scaleType = ImageView.ScaleType.MATRIX
        scaleType = ImageView.ScaleType.MATRIX
    }

    fun updateCropMatrix() {
        val drawable = drawable
        if (drawable == null) return

        val localImageMatrix = Matrix()
        localImageMatrix.reset()

        val viewWidth = measuredWidth.toFloat()
        val viewHeight = measuredHeight.toFloat()

        val imageWidth = drawable.intrinsicWidth.toFloat()
        val imageHeight = drawable.intrinsicHeight.toFloat()

        // The update is skipped until the view has a measured width and the drawable has an
        // intrinsic width.
        if (viewWidth <= 0 || imageWidth <= 0) return

        val imageSideRatio = imageWidth / imageHeight
        val viewSideRatio = viewWidth / viewHeight

        // Matching the axis where the view is relatively larger makes the image cover the view and
        // overflow on the other axis.
        val scaleFactor: Float = if (viewSideRatio > imageSideRatio) {
            viewWidth / imageWidth
        } else {
            viewHeight / imageHeight
        }

        val scaledImageWidth = imageWidth * scaleFactor
        val scaledImageHeight = imageHeight * scaleFactor

        // Negative offsets move the overflow out of view. For example, a 100 by 200 image in a 200
        // by 200 view scales by 2 to 200 by 400, giving dx 0, and CROP_BOTTOM gives dy -200,
        // showing the bottom half.
        var dx = -(scaledImageWidth - viewWidth) / 2.0f
        var dy = when (verticalCropMode) {
            CROP_CENTER -> -(scaledImageHeight - viewHeight) / 2.0f
            CROP_BOTTOM -> -(scaledImageHeight - viewHeight)
            //top
            else -> 0f
        }

        localImageMatrix.setScale(scaleFactor, scaleFactor)
        localImageMatrix.postTranslate(dx, dy)

        imageMatrix = localImageMatrix
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        updateCropMatrix()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        updateCropMatrix()
    }

    override fun setFrame(l: Int, t: Int, r: Int, b: Int): Boolean {
        updateCropMatrix()
        return super.setFrame(l, t, r, b)
    }
}
