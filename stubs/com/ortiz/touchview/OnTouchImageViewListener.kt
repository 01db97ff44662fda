// Stand-in for com.ortiz.touchview.OnTouchImageViewListener (TouchImageView), which no registry
// serves; written from the app's calls. Told each time the image is touched, zoomed or moved.
package com.ortiz.touchview

interface OnTouchImageViewListener {
    fun onMove()
}
