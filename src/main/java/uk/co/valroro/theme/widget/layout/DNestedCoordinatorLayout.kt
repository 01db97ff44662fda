/*
 * A CoordinatorLayout that is also a nested-scrolling child. Scroll and fling events it receives
 * from descendants are handled by its own behaviours and also passed up to an outer
 * nested-scrolling parent. Every child-side method hands off to one NestedScrollingChildHelper
 * created in init. The parent-side callbacks combine the superclass handling with a dispatch
 * through that helper. For pre-scrolls the outer parent goes first, and local behaviours only see
 * the event when the outer parent used none of the vertical distance.
 */
package uk.co.valroro.theme.widget.layout

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.NestedScrollingChild2
import androidx.core.view.NestedScrollingChildHelper

class DNestedCoordinatorLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null)
    : CoordinatorLayout(context, attrs), NestedScrollingChild2 {

    /**
     * Holds the nested-scrolling state, such as the enabled flag and the current parent for each
     * scroll type; every child-side override reads or writes it.
     */
    lateinit var nestedScrollingHelper: NestedScrollingChildHelper

    init {
        // The helper must be assigned before the enabled flag is set, because the overridden
        // setter below writes straight into it.
        nestedScrollingHelper = NestedScrollingChildHelper(this)
        isNestedScrollingEnabled = true
    }

    override fun dispatchNestedFling(velocityX: Float, velocityY: Float, consumed: Boolean): Boolean =
            nestedScrollingHelper.dispatchNestedFling(velocityX, velocityY, consumed)

    override fun dispatchNestedPreFling(velocityX: Float, velocityY: Float): Boolean =
            nestedScrollingHelper.dispatchNestedPreFling(velocityX, velocityY)

    /**
     * The legacy form passes type 0, which is ViewCompat.TYPE_TOUCH.
     */
    override fun dispatchNestedPreScroll(dx: Int, dy: Int, consumed: IntArray?, offsetInWindow: IntArray?): Boolean =
            nestedScrollingHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, 0)

    override fun dispatchNestedScroll(dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, offsetInWindow: IntArray?): Boolean =
            nestedScrollingHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow)

    override fun dispatchNestedPreScroll(dx: Int, dy: Int, consumed: IntArray?, offsetInWindow: IntArray?, type: Int): Boolean =
            nestedScrollingHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, type)

    override fun dispatchNestedScroll(dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, offsetInWindow: IntArray?, type: Int): Boolean =
            nestedScrollingHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type)

    override fun hasNestedScrollingParent(): Boolean =
            nestedScrollingHelper.hasNestedScrollingParent()

    override fun hasNestedScrollingParent(type: Int): Boolean =
            nestedScrollingHelper.hasNestedScrollingParent(type)

    override fun startNestedScroll(axes: Int, type: Int): Boolean =
            nestedScrollingHelper.startNestedScroll(axes, type)

    override fun isNestedScrollingEnabled(): Boolean =
            nestedScrollingHelper.isNestedScrollingEnabled()

    override fun stopNestedScroll(type: Int) {
        nestedScrollingHelper.stopNestedScroll(type)
    }

    /**
     * Local behaviours react first, then the same consumed and unconsumed amounts are forwarded to
     * the outer parent, with no window offset tracking.
     */
    override fun onNestedScroll(target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, type: Int) {
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type)
        dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, null, type)
    }

    override fun onStartNestedScroll(child: View, target: View, axes: Int, type: Int): Boolean {
        val returnValue: Boolean = super.onStartNestedScroll(child, target, axes, type)
        // startNestedScroll sits on the left of the `||` so it always runs; with returnValue
        // first, a true result would short-circuit it and the outer parent would never be told a
        // scroll began.
        return startNestedScroll(axes, type) || returnValue
    }

    override fun onStopNestedScroll(target: View, type: Int) {
        super.onStopNestedScroll(target, type)
        stopNestedScroll(type)
    }

    /**
     * The helper lets the outer parent fill consumed first. For example, if dy is 30 and the outer
     * parent takes all 30, consumed[1] becomes 30 and super is skipped, so behaviours don't move;
     * if it takes 0, behaviours get the whole dy.
     */
    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        dispatchNestedPreScroll(dx, dy, consumed, null, type)
        // index 1 holds the vertical distance already consumed by the parent
        if (consumed[1] == 0) {
            super.onNestedPreScroll(target, dx, dy, consumed, type)
        }
    }

    override fun onNestedFling(target: View, velocityX: Float, velocityY: Float, consumed: Boolean): Boolean {
        val returnValue: Boolean = super.onNestedFling(target, velocityX, velocityY, consumed)
        // The dispatch is evaluated before returnValue, so the outer parent always receives the
        // fling; the result is true if either side consumed it.
        return dispatchNestedFling(velocityX, velocityY, consumed) || returnValue
    }

    override fun onNestedPreFling(target: View, velocityX: Float, velocityY: Float): Boolean {
        val returnValue: Boolean = super.onNestedPreFling(target, velocityX, velocityY)
        return dispatchNestedPreFling(velocityX, velocityY) || returnValue
    }

    /**
     * Same rule as the typed version, with the superclass called as type 0 (touch).
     */
    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray) {
        dispatchNestedPreScroll(dx, dy, consumed, null)
        if (consumed[1] == 0) {
            super.onNestedPreScroll(target, dx, dy, consumed, 0)
        }
    }

    override fun onNestedScroll(target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int) {
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed)
        dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, null)
    }

    override fun onStartNestedScroll(child: View, target: View, axes: Int): Boolean {
        val returnValue: Boolean = super.onStartNestedScroll(child, target, axes)
        return startNestedScroll(axes) || returnValue
    }

    override fun onStopNestedScroll(target: View) {
        super.onStopNestedScroll(target)
        stopNestedScroll()
    }

    /**
     * Kept in the helper; when disabled, the helper's startNestedScroll returns false, so nothing
     * is forwarded upward.
     */
    override fun setNestedScrollingEnabled(enabled: Boolean) {
        nestedScrollingHelper.setNestedScrollingEnabled(enabled)
    }

    override fun startNestedScroll(axes: Int): Boolean =
            nestedScrollingHelper.startNestedScroll(axes)

    override fun stopNestedScroll() {
        nestedScrollingHelper.stopNestedScroll()
    }
}
