/*
 * Wraps one ObjectAnimator on the view's alpha. start creates and runs it unless one is already
 * running, and stop cancels it, drops it and resets the alpha.
 */
package uk.co.valroro.animation

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

/**
 * Makes a view glow: its opacity pulses down and back up until [stop] is called.
 */
class GlowAnimation(private val view: View) {

    private var animator: ObjectAnimator? = null

    /**
     * Starting again while running keeps the running animation.
     */
    fun start() {
        if (animator?.isRunning == true) return
        // Each pulse fades from 1 to DIM_ALPHA over PULSE_MILLIS and then back up in reverse, so
        // one full cycle lasts 1600 ms.
        animator = ObjectAnimator.ofFloat(view, View.ALPHA, 1f, DIM_ALPHA).apply {
            duration = PULSE_MILLIS
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            interpolator = AccelerateDecelerateInterpolator()
            start()
        }
    }

    /**
     * Stops the pulse and leaves the view fully opaque.
     */
    fun stop() {
        animator?.cancel()
        animator = null
        // Cancel can leave the alpha anywhere between the two values, so it is set back
        // explicitly.
        view.alpha = 1f
    }

    private companion object {
        const val DIM_ALPHA = 0.3f
        const val PULSE_MILLIS = 800L
    }
}
