/*
 * Loads an image into an ImageView through Glide, showing a loading view while the request runs
 * and hiding it again when the load succeeds or fails.
 */
package uk.co.valroro.adapter.immersive

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import java.lang.ref.WeakReference
import uk.co.valroro.feature.image.ui.Image
import uk.co.valroro.image.GlideImageDisplayer2
import uk.co.valroro.image.addFailureListener
import uk.co.valroro.image.addSuccessListener

fun ImageView.loadImage(image: Image?, loadingView: View) {
    if (image == null) return
    val displayMetrics = GlideImageDisplayer2.getScreenHeight(this.context)
    // Returns without touching the loading view when no version fits the value returned by
    // GlideImageDisplayer2.getScreenHeight.
    val photoVersion = image.findVersionForWidth(context, displayMetrics) ?: return
    val url = photoVersion.baseUrl
    val requestBuilder: RequestBuilder<Drawable> = Glide.with(context).load(url)
    loadingView.visibility = View.VISIBLE
    // The listeners hold the loading view only weakly, so a pending request does not keep it
    // alive.
    val viewRef = WeakReference(loadingView)
    requestBuilder
        .addFailureListener { _, _, _, _ ->
            viewRef.get()?.visibility = View.GONE
        }
        .addSuccessListener { _, _, _, _, _ ->
            viewRef.get()?.visibility = View.GONE
        }
        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
        .override(photoVersion.width, photoVersion.height)
        .into(this)
}
