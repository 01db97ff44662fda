/*
 * Combines two movement methods into one that tries the receiver first and falls back to the given
 * method. Event handlers join the two calls with short-circuit ||, so the fallback only sees an
 * event the primary did not consume. initialize and onTakeFocus return nothing and run on both
 * methods, primary first. canSelectArbitrarily is true if either method allows it.
 */
package uk.co.valroro.disciple.core.kernel.span

import android.text.Spannable
import android.text.method.MovementMethod
import android.view.KeyEvent
import android.view.MotionEvent
import android.widget.TextView

/**
 * Add a delegate to a method that should be used if this fails.
 */
fun MovementMethod.orDelegateTo(movementMethod: MovementMethod): MovementMethod {
    // Captures the receiver before the object expression, because inside it this would refer to
    // the anonymous MovementMethod.
    val movementMethodPrimary = this

    return object : MovementMethod {

        override fun canSelectArbitrarily(): Boolean {
            return movementMethodPrimary.canSelectArbitrarily() || movementMethod.canSelectArbitrarily()
        }

        override fun initialize(view: TextView?, spannable: Spannable?) {
            // The delegate runs second against the same spannable, so its changes to shared state,
            // such as the selection, are the ones that remain.
            movementMethodPrimary.initialize(view, spannable)
            movementMethod.initialize(view, spannable)
        }

        override fun onGenericMotionEvent(view: TextView?, spannable: Spannable?, event: MotionEvent?): Boolean {
            return movementMethodPrimary.onGenericMotionEvent(view, spannable, event) || movementMethod.onGenericMotionEvent(view, spannable, event)
        }

        override fun onKeyDown(view: TextView?, spannable: Spannable?, keyCode: Int, event: KeyEvent?): Boolean {
            return movementMethodPrimary.onKeyDown(view, spannable, keyCode, event) || movementMethod.onKeyDown(view, spannable, keyCode, event)
        }

        override fun onKeyOther(view: TextView?, spannable: Spannable?, event: KeyEvent?): Boolean {
            return movementMethodPrimary.onKeyOther(view, spannable, event) || movementMethod.onKeyOther(view, spannable, event)
        }

        override fun onKeyUp(view: TextView?, spannable: Spannable?, keyCode: Int, event: KeyEvent?): Boolean {
            return movementMethodPrimary.onKeyUp(view, spannable, keyCode, event) || movementMethod.onKeyUp(view, spannable, keyCode, event)
        }

        override fun onTakeFocus(view: TextView?, spannable: Spannable?, direction: Int) {
            movementMethodPrimary.onTakeFocus(view, spannable, direction)
            movementMethod.onTakeFocus(view, spannable, direction)
        }

        override fun onTouchEvent(view: TextView?, spannable: Spannable?, event: MotionEvent?): Boolean {
            // If the primary returns false, the delegate receives the same event, and a true
            // result from the primary stops it there. ClickableMovementMethod returns false for
            // moves and for touches outside a link.
            return movementMethodPrimary.onTouchEvent(view, spannable, event) || movementMethod.onTouchEvent(view, spannable, event)
        }

        override fun onTrackballEvent(view: TextView?, spannable: Spannable?, event: MotionEvent?): Boolean {
            return movementMethodPrimary.onTrackballEvent(view, spannable, event) || movementMethod.onTrackballEvent(view, spannable, event)
        }
    }
}
