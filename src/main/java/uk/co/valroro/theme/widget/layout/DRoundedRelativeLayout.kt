/*
 * A RelativeLayout that clips both its own drawing and its children to a rounded rectangle
 * covering the view, then strokes that shape with paint. onSizeChanged rebuilds bounds and
 * clipPath from the new size. draw and dispatchDraw each clip inside a save/restore pair.
 */
package uk.co.valroro.theme.widget.layout

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.widget.RelativeLayout

class DRoundedRelativeLayout protected constructor() : RelativeLayout(null) {

    var bounds: RectF? = null
    var cornerRadius: Float = 0F
    lateinit var clipPath: Path
    lateinit var paint: Paint

    /**
     * This does nothing until onSizeChanged has set bounds. Call it again after changing
     * cornerRadius.
     */
    fun updateClipPath() {
        bounds?.let {
            clipPath.reset()
            clipPath.addRoundRect(it, cornerRadius, cornerRadius, Path.Direction.CW)
            clipPath.close()
        }
    }

    public override fun dispatchDraw(canvas: Canvas) {
        val checkpoint = canvas.save()
        canvas.clipPath(clipPath)
        super.dispatchDraw(canvas)
        canvas.restoreToCount(checkpoint)
    }

    override fun draw(canvas: Canvas) {
        val checkpoint = canvas.save()
        canvas.clipPath(clipPath)
        super.draw(canvas)
        canvas.restoreToCount(checkpoint)

        // The outline is drawn after the restore, so the clip does not cut it.
        bounds?.let {
            canvas.drawRoundRect(it, cornerRadius, cornerRadius, paint)
        }
    }

    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        bounds = RectF(0F, 0F, w.toFloat(), h.toFloat())
        updateClipPath()
    }
}
