// Stand-in for com.ortiz.touchview.TouchImageView (TouchImageView), which no registry serves; written
// from the app's calls (currentZoom, setOnTouchImageViewListener). An ImageView that fits its image
// to the view, zooms it with a pinch (1x to 4x, around the fingers) and pans it with a drag while
// zoomed, keeping the image over the view. The listener hears of every touch.
package com.ortiz.touchview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView
import kotlin.math.abs
import kotlin.math.min

class TouchImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private val drawMatrix = Matrix()
    private val bounds = RectF()
    private var zoom = 1f
    private var listener: OnTouchImageViewListener? = null
    private var fittedDrawable: Drawable? = null
    private var fittedWidth = 0
    private var fittedHeight = 0
    private var lastX = 0f
    private var lastY = 0f
    private var gestureMoved = false

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            val newZoom = (zoom * detector.scaleFactor).coerceIn(MIN_ZOOM, MAX_ZOOM)
            val factor = newZoom / zoom
            zoom = newZoom
            drawMatrix.postScale(factor, factor, detector.focusX - paddingLeft, detector.focusY - paddingTop)
            keepImageInView()
            gestureMoved = true
            return true
        }
    })

    init {
        scaleType = ScaleType.MATRIX
    }

    /** Zoom relative to the fitted image: 1 when not zoomed. */
    val currentZoom: Float
        get() = zoom

    fun setOnTouchImageViewListener(listener: OnTouchImageViewListener) {
        this.listener = listener
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        // The new image is fitted at the next layout or draw.
        requestLayout()
        invalidate()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        fitIfNeeded()
    }

    override fun onDraw(canvas: Canvas) {
        fitIfNeeded()
        super.onDraw(canvas)
    }

    private fun viewWidth() = width - paddingLeft - paddingRight
    private fun viewHeight() = height - paddingTop - paddingBottom

    private fun fitIfNeeded() {
        val image = drawable
        if (image === fittedDrawable && viewWidth() == fittedWidth && viewHeight() == fittedHeight) return
        fittedDrawable = image
        fittedWidth = viewWidth()
        fittedHeight = viewHeight()
        zoom = MIN_ZOOM
        drawMatrix.reset()
        val imageWidth = image?.intrinsicWidth ?: 0
        val imageHeight = image?.intrinsicHeight ?: 0
        if (imageWidth > 0 && imageHeight > 0 && fittedWidth > 0 && fittedHeight > 0) {
            val scale = min(fittedWidth.toFloat() / imageWidth, fittedHeight.toFloat() / imageHeight)
            drawMatrix.setScale(scale, scale)
            drawMatrix.postTranslate((fittedWidth - imageWidth * scale) / 2f, (fittedHeight - imageHeight * scale) / 2f)
        }
        imageMatrix = drawMatrix
    }

    /** Centres the image on an axis where it is smaller than the view, else leaves no gap at an edge. */
    private fun keepImageInView() {
        val image = drawable
        if (image != null && image.intrinsicWidth > 0 && image.intrinsicHeight > 0) {
            bounds.set(0f, 0f, image.intrinsicWidth.toFloat(), image.intrinsicHeight.toFloat())
            drawMatrix.mapRect(bounds)
            drawMatrix.postTranslate(
                correction(bounds.left, bounds.right, viewWidth().toFloat()),
                correction(bounds.top, bounds.bottom, viewHeight().toFloat())
            )
        }
        imageMatrix = drawMatrix
    }

    private fun correction(start: Float, end: Float, size: Float): Float = when {
        end - start <= size -> (size - (end - start)) / 2f - start
        start > 0f -> -start
        end < size -> size - end
        else -> 0f
    }

    /**
     * The TouchImageView library also zooms on a double tap and lets a flung image keep gliding,
     * but this stub handles only pinch and drag, so a double tap reaches the view as two separate
     * clicks.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        fitIfNeeded()
        scaleDetector.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastX = event.x
                lastY = event.y
                gestureMoved = false
            }
            MotionEvent.ACTION_POINTER_UP, MotionEvent.ACTION_POINTER_DOWN -> {
                // Drag again from the pointer that stays down.
                val remaining = if (event.actionIndex == 0 && event.pointerCount > 1) 1 else 0
                lastX = event.getX(remaining)
                lastY = event.getY(remaining)
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = event.x - lastX
                val dy = event.y - lastY
                // Movements within the touch slop still count as a tap.
                if (gestureMoved || abs(dx) + abs(dy) > TOUCH_SLOP_PX) {
                    gestureMoved = true
                    if (!scaleDetector.isInProgress && event.pointerCount == 1 && zoom > MIN_ZOOM) {
                        drawMatrix.postTranslate(dx, dy)
                        keepImageInView()
                    }
                    lastX = event.x
                    lastY = event.y
                }
            }
            MotionEvent.ACTION_UP -> if (!gestureMoved) performClick()
        }
        // While zoomed the view keeps the gesture; unzoomed, a pager around it may take a swipe.
        parent?.requestDisallowInterceptTouchEvent(zoom > MIN_ZOOM)
        listener?.onMove()
        return true
    }

    private companion object {
        const val MIN_ZOOM = 1f
        const val MAX_ZOOM = 4f
        const val TOUCH_SLOP_PX = 8f
    }
}
