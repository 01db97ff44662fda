/*
 * Draws a loading placeholder: a two-colour linear gradient sweeps sideways across the view,
 * filled as a circle, pill or rounded rectangle. Colours start from the theme, may be overridden
 * by XML attributes, and can be replaced later through setColor1 and setColor2. Each onDraw works
 * out its progress in a one-second cycle from the injectable clock and queues another invalidate
 * 16 ms later, which keeps the animation running. createInterceptor registers the two colour
 * attributes as ViewPump overrides that call those setters, and ShimmerViewModule contributes that
 * interceptor.
 */
package uk.co.valroro.lib.design.shimmer

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View

import androidx.annotation.ColorInt
import androidx.annotation.RestrictTo
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

import io.github.inflationx.viewpump.Interceptor

import kotlin.math.min

import timber.log.Timber

import uk.co.valroro.feature.theme.OverrideScope
import uk.co.valroro.feature.theme.ResourceEntry
import uk.co.valroro.feature.theme.ThemeColor
import uk.co.valroro.lib.color.withAlpha
import uk.co.valroro.lib.shimmerview.R

class ShimmerView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val paint = Paint()

    @ColorInt private var color1: Int = 0
    @ColorInt private var color2: Int = 0
    private var shape: ShimmerShape = ShimmerShape.OVAL

    /**
     * Marks the start of the current animation cycle; onDraw moves it forward once a full cycle
     * has passed.
     */
    var startTime: Long = 0
        @RestrictTo(RestrictTo.Scope.TESTS) set

    var currentTimeMillis: () -> Long = { System.currentTimeMillis() }
        @RestrictTo(RestrictTo.Scope.TESTS) set

    /**
     * Runs before the clock can be replaced, so construction always reads the system clock.
     */
    init {
        startTime = currentTimeMillis()
    }

    init {
        initAttributes(context, attrs)
    }

    private fun initAttributes(context: Context, attrs: AttributeSet?) {
        color1 = ThemeColor.WALL_TEXT.colorInt(context)
        color2 = ThemeColor.WALL_BACKGROUND.colorInt(context)
        val array = context.obtainStyledAttributes(attrs, R.styleable.ShimmerView, 0, 0)
        color1 = array.getColor(R.styleable.ShimmerView_shimmerColor1, color1)
        color2 = array.getColor(R.styleable.ShimmerView_shimmerColor2, color2)
        // Maps 1 to CIRCLE, 2 to OVAL and 3 to ROUND_RECT; any other value throws
        // IndexOutOfBoundsException. Without the attribute the shape stays OVAL.
        if (array.hasValue(R.styleable.ShimmerView_shimmerShape)) {
            // The shape attribute's values start at 1
            val shapeIndex = array.getInt(R.styleable.ShimmerView_shimmerShape, 1)
            shape = (shapes)[shapeIndex - 1]
        }
        array.recycle()
        // The 10% alpha is applied here only, after any XML override; colours passed to setColor1
        // are used as given.
        color1 = color1.withAlpha(0.1f)
    }

    override fun onDraw(canvas: Canvas) {
        val currentTimeMillis = currentTimeMillis()
        val globalTimePassed = this.currentTimeMillis() - startTime
        // Example: 1500 ms after startTime, startTime moves to now, timeDelta is 1500 % 1000 = 500
        // and progress is 0.5.
        if (globalTimePassed.toFloat() > duration) {
            startTime = currentTimeMillis
        }
        val timeDelta = globalTimePassed.toFloat() % duration
        var globalProgress: Float = timeDelta / duration
        if (globalProgress > 1.0) {
            globalProgress = 0f
        }
        Timber.d(
            "startTime=${startTime} currentTime=${currentTimeMillis} globalTimePassed=${globalTimePassed} timeDelta=${timeDelta} globalProgress=${globalProgress}"
        )
        // The gradient always spans three widths and shifts left by 2 × progress widths. At
        // progress 0 it runs from 0 to 3w, at 0.5 from -w to 2w, and near 1 from -2w to w. So the
        // bands of colour pass across the visible 0..w range.
        val shader = LinearGradient(
            /* x0 = */ 0f - globalProgress * 2 * width,
            /* y0 = */ height / 2f,
            /* x1 = */ (3 - globalProgress * 2) * width,
            /* y1 = */ height / 2f,
            /* colors = */ intArrayOf(color1, color2, color1, color2),
            /* positions = */ floatArrayOf(0f, 0.33f, 0.66f, 1f),
            /* tile = */ Shader.TileMode.CLAMP
        )
        paint.setDither(true);
        paint.setShader(shader);
        when(shape) {
            ShimmerShape.CIRCLE -> {
                // Centred, with a radius of half the shorter side, so it fits even in a non-square
                // view.
                canvas.drawCircle(
                    /* cx = */ width.toFloat() / 2,
                    /* cy = */ height.toFloat() / 2,
                    /* radius = */ min(width, height).toFloat() / 2, paint
                )
            }

            ShimmerShape.OVAL -> {
                // A corner radius of half the height turns the short ends into semicircles.
                val radius = height.toFloat() / 2
                canvas.drawRoundRect(0f, 0f,
                    width.toFloat(), height.toFloat(),
                    radius, radius,
                    paint)
            }

            ShimmerShape.ROUND_RECT -> {
                // The 5 dp corner radius is converted to pixels with the context's display
                // density.
                val radius = with(Density(context)) { 5.dp.toPx()}
                canvas.drawRoundRect(0f, 0f,
                    width.toFloat(), height.toFloat(),
                    radius, radius,
                    paint)
            }
        }
        // Schedules the next frame about 16 ms ahead; the loop continues as long as onDraw keeps
        // being called.
        postDelayed({invalidate()}, 16)
    }

    fun setColor1(@ColorInt color1: Int) {
        this.color1 = color1
        invalidate()
    }

    fun setColor2(@ColorInt color2: Int) {
        this.color2 = color2
        invalidate()
    }

    companion object {
        private val duration: Float = 1000f

        /**
         * Ordered to match the shimmerShape attribute values, offset by one.
         */
        private val shapes: List<ShimmerShape>
                = listOf(ShimmerShape.CIRCLE, ShimmerShape.OVAL, ShimmerShape.ROUND_RECT)

        /**
         * Each entry names ShimmerView as its expected type and a colour attribute as its target.
         * Its modify lambda casts the view to ShimmerView and passes the resolved colour int to
         * the matching setter, which also invalidates the view.
         */
        fun createInterceptor(): Interceptor {
            val scope = OverrideScope()
            scope.entries.add(
                ResourceEntry(
                    expectedType = ShimmerView::class.java,
                    targetResourceId = R.attr.shimmerColor1,
                    defStyleAttr = null,
                    modify = { view: View, _: AttributeSet, themeAttrValue: Int ->
                        (view as ShimmerView).setColor1(themeAttrValue)
                    }
                )
            )
            scope.entries.add(
                ResourceEntry(
                    expectedType = ShimmerView::class.java,
                    targetResourceId = R.attr.shimmerColor2,
                    defStyleAttr = null,
                    modify = { view: View, _: AttributeSet, themeAttrValue: Int ->
                        (view as ShimmerView).setColor2(themeAttrValue)
                    }
                )
            )
            return scope.createInterceptor()
        }
    }
}
