/*
 * Extends a child view's touch area by delta pixels on every side through a parent TouchDelegate.
 * Posting to the parent defers this until layout, so the hit rect is measured; any earlier
 * delegate is replaced.
 */
package uk.co.valroro.lib.view

import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View

object ViewExt {

  private fun setExpandedTouchDelegate(child: View, delta: Int, parent: View) {
    val rect = Rect()
    child.getHitRect(rect)
    rect.top -= delta
    rect.left -= delta
    rect.right += delta
    rect.bottom += delta
    parent.touchDelegate = TouchDelegate(rect, child)
  }

  fun View.expandTouchArea(delta: Int) {
    val parent = parent as? View ?: return
    parent.post { setExpandedTouchDelegate(this, delta, parent) }
  }
}
