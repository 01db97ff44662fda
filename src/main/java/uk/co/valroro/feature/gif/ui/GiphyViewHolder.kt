/*
 * Shows one GifResult in a list cell by loading its display URL with Glide, and passes taps on to
 * the caller with the bound result and the image view.
 */
package uk.co.valroro.feature.gif.ui

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import uk.co.valroro.adapter.BaseEndlessListViewHolder2
import uk.co.valroro.feature.gif.R
import uk.co.valroro.feature.gif.data.GifResult

class GiphyViewHolder(
    itemView: View,
    onClick: (GifResult, View) -> Unit
) : BaseEndlessListViewHolder2<GifResult, Void>(itemView) {
    private val imageView: ImageView = itemView.findViewById(R.id.giphyDetailView)
    private var gifResult: GifResult? = null

    init {
        itemView.setOnClickListener {
            // A tap before the first bind does nothing, because gifResult is still null.
            gifResult?.let { onClick(it, imageView) }
        }
    }

    override fun bindCustomView(element: GifResult, loading: Void?) {
        super.bindCustomView(element, loading)
        gifResult = element
        Glide.with(imageView.context)
            .load(element.getDisplayUrl() ?: "")
            .into(imageView)
        // The name depends on the adapter position, so each cell gets its own name; for example,
        // position 3 gives "zoomy_3".
        imageView.transitionName = "zoomy_$absoluteAdapterPosition"
    }
}
