/*
 * Declares the callback that image pages use to report a changed zoom on their TouchImageView.
 */
package uk.co.valroro.domain.image

import com.ortiz.touchview.TouchImageView

interface CustomOnTouchImageViewListener {
    fun onZoomChanged(move: TouchImageView)
}
