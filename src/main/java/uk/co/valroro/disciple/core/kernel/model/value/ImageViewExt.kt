/*
 * Picks the image version that fits this view's measured size and hands it to a callback, waiting
 * for layout when the size is not yet known. If both measured sides are non-zero, load runs at
 * once. If the view is laid out with no layout pending, load also runs at once, even with a zero
 * size. Otherwise a one-shot layout-change listener reads the size after the next layout, so load
 * runs at most once per call.
 */
package uk.co.valroro.disciple.core.kernel.model.value

import android.view.View
import android.widget.ImageView

import androidx.core.view.ViewCompat

import uk.co.valroro.feature.image.ui.Image
import uk.co.valroro.feature.image.ui.ImageVersion

fun ImageView.peekBestByRatioAndSpec(image: Image, load: (ImageVersion?) -> Unit) {
    if (measuredWidth != 0 && measuredHeight != 0) {
        load(
            image.findVersionFitting(
                measuredWidth.toFloat(),
                measuredHeight.toFloat()
            )
        )
    } else {
        // With isLaidOut true and no layout pending, no layout change may follow, so load now with the
        // zero size.
        if (ViewCompat.isLaidOut(this) && !isLayoutRequested)
            load(
                image.findVersionFitting(
                    measuredWidth.toFloat(),
                    measuredHeight.toFloat()
                )
            )
        else {
            addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Removing the listener first stops later layout passes from calling load
                    // again.
                    view.removeOnLayoutChangeListener(this)
                    load(
                        image.findVersionFitting(
                            measuredWidth.toFloat(),
                            measuredHeight.toFloat()
                        )
                    )
                }
            })
        }
    }
}
