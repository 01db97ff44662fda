package uk.co.valroro.feature.post.ui

import android.view.View

/**
 * Shows the view.
 */
internal fun View.visible() {
    visibility = View.VISIBLE
}

/**
 * Hides the view and frees its layout space.
 */
internal fun View.gone() {
    visibility = View.GONE
}
