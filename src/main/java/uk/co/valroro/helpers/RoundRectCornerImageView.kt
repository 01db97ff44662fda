/*
 * Image view that clips its drawing to a rounded rectangle covering the whole view, with the same
 * fixed 18 pixel radius on every corner.
 */
package uk.co.valroro.helpers

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class RoundRectCornerImageView(context: Context, attrs: AttributeSet) : AppCompatImageView(context, attrs) {

    private val cornerRadius: Float = 18f
    private var clipPath: Path? = null

    init {
        createPath()
    }

    fun createPath() {
        clipPath = Path()
    }

    protected override fun onDraw(canvas: Canvas) {
        val rect = RectF(0.0f, 0.0f, width.toFloat(), height.toFloat())
        clipPath?.let { path ->
            path.reset()
            path.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW)
            // Clipping before super.onDraw makes the image itself draw inside the rounded shape.
            canvas.clipPath(path)
        }
        super.onDraw(canvas)
    }
}
