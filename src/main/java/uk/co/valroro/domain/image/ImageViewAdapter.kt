/*
 * Pager adapter that builds one zoomable image page per URL. setImages refills items with a fixed
 * aspect and computes the screen width and tallest image height, which bindItem uses as the target
 * size. instantiateItem inflates a page, wires its click and zoom callbacks, binds the image and
 * adds the page to the container. destroyItem swaps in a no-op touch listener and clears the image
 * before removing the view. Each page view is also its key object, which isViewFromObject compares
 * by identity.
 */
package uk.co.valroro.domain.image

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.viewpager.widget.PagerAdapter
import com.ortiz.touchview.OnTouchImageViewListener
import com.ortiz.touchview.TouchImageView
import kotlin.math.roundToInt
import uk.co.valroro.disciple.R
import uk.co.valroro.image.GlideImageDisplayer2

/**
 * When touchListener is null, pages get no zoom listener, so zoom changes are not reported.
 */
class ImageViewAdapter(private val context: Context, var touchListener: CustomOnTouchImageViewListener?) : PagerAdapter() {

    /**
     * Holds one entry per URL in the given order, and getCount reads from it.
     */
    val items = mutableListOf<ImageViewAdapterData>()
    private var fullSize: Boolean = false
    /**
     * Clicks are ignored while this is null because of the safe call.
     */
    private var pageClickListener: PageClickListener? = null

    private var screenWidth: Int = 0
    /**
     * Only ever grows, because each update takes the larger of the old and the new value.
     */
    private var maxImageHeight: Int = 0

    /**
     * The no-op listener stops a discarded page from forwarding onMove to the activity, and the
     * clear call releases its image request.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        (`object` as View).apply {
            findViewById<TouchImageView>(R.id.A2).apply {
                setOnTouchImageViewListener(object : OnTouchImageViewListener {
                    override fun onMove() {
                        // do nothing
                    }
                })
                GlideImageDisplayer2.clear(this)
            }
        }
        container.removeView(`object`)
    }

    override fun getCount(): Int = items.size

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val imageLayout = LayoutInflater.from(container.context)
            .inflate(R.layout.u, container, false)
        imageLayout.findViewById<View>(R.id.R3).setOnClickListener {
            // The position is captured when the page is created, so the click reports that page's
            // index.
            pageClickListener?.onPageClick(position)
        }
        imageLayout.findViewById<View>(R.id.e8).apply { visibility = View.GONE }
        imageLayout.findViewById<TextView>(R.id.F8).apply {
            val v: TouchImageView = imageLayout.findViewById(R.id.A2)
            // Every onMove on the page's TouchImageView is forwarded as onZoomChanged with that
            // same view.
            touchListener?.also {
                v.setOnTouchImageViewListener(object : OnTouchImageViewListener {
                    override fun onMove() {
                        it.onZoomChanged(v)
                    }
                })
            }
            visibility = View.GONE
            // The TextView is passed in as the full-size info text that bindItem shows or hides.
            bindItem(v, position, this)
        }

        container.addView(imageLayout)
        return imageLayout
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    /**
     * Heights are the screen width divided by the aspect, rounded: a width of 1080 gives 1080 at
     * aspect 1.0 and 720 at aspect 1.5.
     */
    private fun updateMaxImageHeight() {
        screenWidth = context.resources.displayMetrics.widthPixels
        items.forEach {
            val height = ((screenWidth / it.aspect).roundToInt())
            maxImageHeight = maxImageHeight.coerceAtLeast(height)
        }
    }

    fun setImages(fullSize: Boolean, images: List<String>) {
        items.clear()
        this.fullSize = fullSize
        // Every item gets an aspect of 1.0, so a non-empty list makes maxImageHeight at least the
        // screen width. An empty list updates only screenWidth.
        images.forEach { item -> items.add(ImageViewAdapterData(1.0f, item)) }
        updateMaxImageHeight()
    }

    /**
     * A normal bind loads a sized image and hides the info text. Full-size mode loads a blurred
     * image and shows the text instead.
     */
    private fun bindItem(imageView: TouchImageView, position: Int, fullSizeInfoText: TextView) {
        val data = items[position]
        if (!fullSize) {
            GlideImageDisplayer2.displayImageSized(
                data.url,
                imageView,
                screenWidth,
                maxImageHeight
            )
            fullSizeInfoText.isInvisible = true
        } else {
            GlideImageDisplayer2.blurImage(data.url, imageView)
            fullSizeInfoText.isVisible = true
        }
    }
}
