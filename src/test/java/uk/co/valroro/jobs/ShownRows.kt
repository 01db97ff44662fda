/*
 * Search helpers for what a screen shows, walking a view tree depth first. findText matches the
 * whole text of a shown TextView. lists gathers the shown RecyclerViews that have a height.
 * scrollTo steps each list through every adapter position and searches it after each step.
 */
package uk.co.valroro.jobs

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

// Finding what a screen shows, as the job tests of the archive, courses and purchases look for it.

/** The shown text view under [root] whose text is [text], or null. */
internal fun findText(root: View, text: String): View? = when {
    root is TextView && root.isShown && root.text.toString() == text -> root
    root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { findText(root.getChildAt(it), text) }
    else -> null
}

/** Scrolls the lists under [root] until one shows [text], laying each out as the user's screen would. */
internal fun scrollTo(root: View, text: String): View? {
    for (list in lists(root)) {
        for (position in 0 until (list.adapter?.itemCount ?: 0)) {
            list.scrollToPosition(position)
            // Measures at the list's current size and lays it out in place, so rows for the new
            // position are bound without waiting for a frame.
            list.measure(View.MeasureSpec.makeMeasureSpec(list.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(list.height, View.MeasureSpec.EXACTLY))
            list.layout(list.left, list.top, list.right, list.bottom)
            findText(list, text)?.let { return it }
        }
    }
    // Null when no list shows the text at any position.
    return null
}

/** The shown, laid out lists under [root]. */
internal fun lists(root: View): List<RecyclerView> = when (root) {
    is RecyclerView -> if (root.isShown && root.height > 0) listOf(root) else emptyList()
    is ViewGroup -> (0 until root.childCount).flatMap { lists(root.getChildAt(it)) }
    else -> emptyList()
}
