// Stand-in for top.defaults.drawabletoolbox.DrawableBuilder (DrawableToolbox), which no registry
// serves; written from the app's calls. Most calls use the shrunk names the app was built with;
// each member below does what its calls show and keeps the name they use:
//   v/rectangle, u oval; j/cornerRadius all corners, K top-left, L top-right, c bottom-left,
//   d bottom-right; M intrinsic width; C/solidColor fill, D disabled fill, E pressed fill,
//   F selected fill; G stroke colour, H disabled stroke, I pressed stroke, J stroke width,
//   o hairline (1 px) border; q linear gradient type; w/x ripple on, y ripple colour; e/build.
// The builder is mutable and returns itself; build() makes a GradientDrawable (with colour state
// lists when state colours are given), wrapped in a RippleDrawable masked to the shape when ripple
// is on.
package top.defaults.drawabletoolbox

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable

class DrawableBuilder {
    private var shape = GradientDrawable.RECTANGLE
    private var gradientType = GradientDrawable.LINEAR_GRADIENT
    private var width = -1

    // Corner radii in pixels: top-left, top-right, bottom-right, bottom-left.
    private val radii = IntArray(4)

    private var solidColor: Int? = null
    private var solidColorDisabled: Int? = null
    private var solidColorPressed: Int? = null
    private var solidColorSelected: Int? = null

    private var strokeWidth = 0
    private var strokeColor: Int? = null
    private var strokeColorDisabled: Int? = null
    private var strokeColorPressed: Int? = null

    private var ripple = false
    private var rippleColor: Int? = null

    fun rectangle(): DrawableBuilder = apply { shape = GradientDrawable.RECTANGLE }
    fun v(): DrawableBuilder = rectangle()
    fun u(): DrawableBuilder = apply { shape = GradientDrawable.OVAL }

    fun cornerRadius(radius: Int): DrawableBuilder = apply { radii.fill(radius) }
    fun j(radius: Int): DrawableBuilder = cornerRadius(radius)
    fun K(radius: Int): DrawableBuilder = apply { radii[TOP_LEFT] = radius }
    fun L(radius: Int): DrawableBuilder = apply { radii[TOP_RIGHT] = radius }
    fun d(radius: Int): DrawableBuilder = apply { radii[BOTTOM_RIGHT] = radius }
    fun c(radius: Int): DrawableBuilder = apply { radii[BOTTOM_LEFT] = radius }

    fun M(width: Int): DrawableBuilder = apply { this.width = width }

    fun solidColor(color: Int): DrawableBuilder = apply { solidColor = color }
    fun C(color: Int): DrawableBuilder = solidColor(color)
    fun D(color: Int): DrawableBuilder = apply { solidColorDisabled = color }
    fun E(color: Int): DrawableBuilder = apply { solidColorPressed = color }
    fun F(color: Int): DrawableBuilder = apply { solidColorSelected = color }

    fun G(color: Int): DrawableBuilder = apply { strokeColor = color }
    fun H(color: Int): DrawableBuilder = apply { strokeColorDisabled = color }
    fun I(color: Int): DrawableBuilder = apply { strokeColorPressed = color }
    fun J(width: Int): DrawableBuilder = apply { strokeWidth = width }
    fun o(): DrawableBuilder = J(1)

    fun q(): DrawableBuilder = apply { gradientType = GradientDrawable.LINEAR_GRADIENT }

    fun w(enabled: Boolean): DrawableBuilder = apply { ripple = enabled }
    fun x(): DrawableBuilder = w(true)
    fun y(color: Int): DrawableBuilder = apply { rippleColor = color }

    fun build(): Drawable {
        val content = shapeDrawable().apply {
            gradientType = this@DrawableBuilder.gradientType
            colorList(solidColor, solidColorDisabled, solidColorPressed, solidColorSelected)?.let { setColor(it) }
            if (strokeWidth > 0) {
                colorList(strokeColor, strokeColorDisabled, strokeColorPressed, null)?.let { setStroke(strokeWidth, it) }
            }
            if (width > 0) setSize(width, -1)
        }
        if (!ripple) return content
        val mask = shapeDrawable().apply { setColor(Color.WHITE) }
        return RippleDrawable(ColorStateList.valueOf(rippleColor ?: DEFAULT_RIPPLE_COLOR), content, mask)
    }

    fun e(): Drawable = build()

    private fun shapeDrawable() = GradientDrawable().apply {
        shape = this@DrawableBuilder.shape
        if (this@DrawableBuilder.shape == GradientDrawable.RECTANGLE) {
            cornerRadii = floatArrayOf(
                radii[TOP_LEFT].toFloat(), radii[TOP_LEFT].toFloat(),
                radii[TOP_RIGHT].toFloat(), radii[TOP_RIGHT].toFloat(),
                radii[BOTTOM_RIGHT].toFloat(), radii[BOTTOM_RIGHT].toFloat(),
                radii[BOTTOM_LEFT].toFloat(), radii[BOTTOM_LEFT].toFloat()
            )
        }
    }

    /** A colour per state (disabled, pressed, selected, else normal); null when no colour is set. */
    private fun colorList(normal: Int?, disabled: Int?, pressed: Int?, selected: Int?): ColorStateList? {
        if (normal == null && disabled == null && pressed == null && selected == null) return null
        val states = ArrayList<IntArray>()
        val colors = ArrayList<Int>()
        disabled?.let { states.add(intArrayOf(-android.R.attr.state_enabled)); colors.add(it) }
        pressed?.let { states.add(intArrayOf(android.R.attr.state_pressed)); colors.add(it) }
        selected?.let { states.add(intArrayOf(android.R.attr.state_selected)); colors.add(it) }
        states.add(IntArray(0))
        colors.add(normal ?: Color.TRANSPARENT)
        return ColorStateList(states.toTypedArray(), colors.toIntArray())
    }

    private companion object {
        const val TOP_LEFT = 0
        const val TOP_RIGHT = 1
        const val BOTTOM_RIGHT = 2
        const val BOTTOM_LEFT = 3
        /** Ripple colour when none is given: black at 12% alpha. */
        const val DEFAULT_RIPPLE_COLOR = 0x1F000000
    }
}
