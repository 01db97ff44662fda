/*
 * A FrameLayout that brings its own CoordinatorLayout behavior, so layouts get hide-on-scroll
 * without a layout_behavior attribute.
 */
package uk.co.valroro.feature.lms.ui.lesson

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior

/**
 * The bar under a lesson with its next-lesson / mark-as-completed action. Inside a
 * CoordinatorLayout it slides away while the lesson scrolls down and comes back on scroll up.
 */
class BottomBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), CoordinatorLayout.AttachedBehavior {

    /**
     * Each call creates a new behavior, so two bars never share scroll state.
     */
    override fun getBehavior(): CoordinatorLayout.Behavior<*> = HideBottomViewOnScrollBehavior<BottomBar>()
}
