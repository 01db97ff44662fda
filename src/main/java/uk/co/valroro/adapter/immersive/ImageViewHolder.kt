/*
 * Holder for one image row: a tap on the image calls the optional onClick, and bind loads the
 * image while the row's loader is shown.
 */
package uk.co.valroro.adapter.immersive

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import uk.co.valroro.disciple.R
import uk.co.valroro.feature.image.ui.Image

class ImageViewHolder(
    view: View,
    private val onClick: (() -> Unit)?
) : RecyclerView.ViewHolder(view) {

    private val imageView: ImageView = view.findViewById(R.id.immersiveImage)
    private val loadingView: View? = view.findViewById(R.id.immersiveImageLoader)

    init {
        imageView.setOnClickListener {
            onClick?.invoke()
        }
    }

    fun bind(image: Image) {
        // Without a loader view in the layout, no image is loaded at all.
        loadingView?.let {
            imageView.loadImage(image, it)
        }
    }
}
