// Stand-in for com.daasuu.cat.CountAnimationTextView (CountAnimationTextView), which no registry
// serves; written from the app's calls (`view.g(1000L).f(from, to)`, i.e. setAnimationDuration then
// countAnimation). A TextView that counts its number up (or down) from one value to another.
package com.daasuu.cat

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

class CountAnimationTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : TextView(context, attrs, defStyleAttr) {

    private var animationDuration: Long = DEFAULT_DURATION
    private var animator: ValueAnimator? = null

    /** Sets how long a count animation runs, in milliseconds. */
    fun g(duration: Long): CountAnimationTextView {
        animationDuration = duration
        return this
    }

    /** Shows [from], then counts to [to] over the animation duration. */
    fun f(from: Int, to: Int) {
        animator?.cancel()
        text = from.toString()
        animator = ValueAnimator.ofInt(from, to).apply {
            duration = animationDuration
            addUpdateListener { text = (it.animatedValue as Int).toString() }
            start()
        }
    }

    override fun onDetachedFromWindow() {
        animator?.end()
        animator = null
        super.onDetachedFromWindow()
    }

    private companion object {
        const val DEFAULT_DURATION = 1000L
    }
}
