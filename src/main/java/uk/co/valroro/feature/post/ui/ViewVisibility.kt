package uk.co.valroro.feature.post.ui

import android.view.View
import uk.co.valroro.view.setViewGone
import uk.co.valroro.view.setViewVisible

/**
 * Shows the view.
 */
internal fun View.visible() = setViewVisible()

/**
 * Hides the view and frees its layout space.
 */
internal fun View.gone() = setViewGone()
