/*
 * Shows one media item as an image preview with an optional blur overlay and play icon, and sizes
 * its container to the image's aspect ratio. bind observes a MediaWidgetVM's LiveData, and each
 * new MediaData that is not equal to the current one goes through setMedia. setMedia updates the
 * overlays and starts a Glide load. withRatio either applies a ratio known up front or waits for
 * the loaded resource to measure it, and applyAspectRatio writes that ratio onto the grandparent
 * view before the next draw. Clicks on the widget go back through the view model to its
 * controller.
 */
package uk.co.valroro.widgets.media

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.OneShotPreDrawListener
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import java.lang.ref.WeakReference
import jp.wasabeef.glide.transformations.BlurTransformation
import jp.wasabeef.glide.transformations.gpu.BrightnessFilterTransformation
import timber.log.Timber
import uk.co.valroro.disciple.R
import uk.co.valroro.disciple.core.repository.posts.PostMediaType
import uk.co.valroro.feature.image.ui.Ratio
import uk.co.valroro.image.onResourceReady
import uk.co.valroro.kernel.Widget

/**
 * Shows an image or video preview, optionally blurred, sized to the image's aspect ratio
 */
class MediaWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), Widget<MediaWidgetVM>
{
    override var vm: MediaWidgetVM? = null

    /**
     * Last media shown; setMedia compares against it to skip reloading the same item.
     */
    private var media: MediaData? = null

    /**
     * A single observer instance, so release can remove exactly the one that bind added.
     */
    private val observer = Observer<MediaData> { setMedia(it) }

    var blurState = BLUR_CLEAR
        private set

    /**
     * The grandparent view, whose constraint layout params receive the dimension ratio.
     */
    private val aspectView: ViewGroup?
        get() = (parent as? ViewGroup)?.parent as ViewGroup?

    init
    {
        // Must run before the property initialisers below, which look up views in this inflated
        // layout.
        inflate(context, R.layout.k2, this)
    }

    private val playIcon: ImageView = findViewById(R.id.e8)

    private val blurText: TextView = findViewById(R.id.F8)

    private val blurButton: Button = findViewById(R.id.G8)

    private val mediaImage = findViewById<ImageView>(R.id.Yb)

    init
    {
        // The button does not take clicks, so taps on it reach the widget's own listener.
        blurButton.isClickable = false

        this.setOnClickListener {
            vm?.dispatchMedia()
        }
    }

    override fun bind(
        lifecycleOwner: LifecycleOwner,
        vm: MediaWidgetVM
    )
    {
        // Detaches any earlier view model first, so a reused widget never follows two sources.
        release()

        this.vm = vm
        vm.mediaLiveData.observe(lifecycleOwner, observer)
    }

    override fun release()
    {
        vm?.mediaLiveData?.removeObserver(observer)
        vm = null
    }

    private fun setMedia(media: MediaData)
    {
        // Data class equality compares every field, so any changed field causes a reload.
        if (this.media == media)
        {
            return // do nothing if the media doesn't change
        }

        this.media = media

        // Cancels any pending load, so an old image never appears for the new item.
        clearImage()

        blurButton.visibility = if (media.isBlur()) View.VISIBLE else View.GONE
        blurText.visibility = if (media.isBlur()) View.VISIBLE else View.GONE

        playIcon.visibility = if (media.isUnblurredVideo()) View.VISIBLE else View.GONE

        loadImage(media)
    }

    fun clearImage()
    {
        Glide.with(context).clear(mediaImage)
    }

    fun loadImage(data: MediaData)
    {
        // A blank url leaves the image cleared and starts no request.
        if (data.url.isBlank()) return

        var glide = Glide.with(context)
                .load(data.url)

        // GIFs get no explicit disk cache strategy, so Glide's default applies.
        val diskCacheStrategy = when (data.mediaType)
        {
            PostMediaType.GIF -> null
            else -> DiskCacheStrategy.AUTOMATIC
        }

        val transformation = when
        {
            // Blur and brightness run as one combined transformation, in this order.
            data.isBlur() -> MultiTransformation(
                    BlurTransformation(25, 10),
                    BrightnessFilterTransformation(0.5f))
            else -> null
        }

        // Held weakly, so the completion callback does not keep the view alive.
        val reference = WeakReference(mediaImage)

        glide = transformation?.let { glide.transform(it) } ?: glide

        glide = diskCacheStrategy?.let { glide.diskCacheStrategy(diskCacheStrategy) } ?: glide

        glide.withRatio(data)
                .onResourceReady { resource, _, _, _, _ ->
                    reference.get()?.let {
                        it.contentDescription = data.url
                    }
                }
                .into(mediaImage)

        blurState = when(data.isBlur())
        {
            true -> BLUR_ON
            else -> BLUR_CLEAR
        }
    }

    /**
     * Uses the dimension ratio of the aspect view to set the height after detecting the width dynamically
     */
    fun RequestBuilder<Drawable>.withRatio(data: MediaData): RequestBuilder<Drawable>
    {
        // A non-null ratio is applied before the load; a null one is derived from the loaded
        // resource.
        val ratio = data.computeRatio()

        return when (ratio == null)
        {
            true ->
            {
                onResourceReady { resource, _, _, _, _ ->
                    val dimension: Pair<Int, Int>? = when (resource)
                    {
                        is Bitmap -> Pair(resource.width, resource.height)
                        is Drawable -> Pair(resource.intrinsicWidth, resource.intrinsicHeight)
                        else -> null
                    }

                    dimension?.let { (width, height) ->
                        val _ratio = when (height == 0 || width == 0)
                        {
                            // Guards against zero-sized drawables, which have no usable ratio.
                            true -> data.getDefaultRatio()
                            else -> data.clampedRatio(width, height)
                        }

                        applyAspectRatio(_ratio)
                    }
                }
            }
            else -> {
                // Here the ratio is known, so the layout is set without waiting for the image.
                Timber.d("image width=${data.width} height=${data.height} url=${data.url}")
                applyAspectRatio(ratio)

                return this
            }
        }
    }

    private fun applyAspectRatio(ratio: Ratio)
    {
        // Runs once before the next draw, when the widget is attached and its parents exist.
        OneShotPreDrawListener.add(this) {
            val parent = aspectView?.run {

                // Only a ConstraintLayout child can use a dimension ratio; otherwise nothing
                // changes.
                if (layoutParams is ConstraintLayout.LayoutParams)
                {
                    this
                }
                else
                {
                    null
                }
            }

            parent?.let {
                val desiredWidth = it.layoutParams as ConstraintLayout.LayoutParams
                // "H," makes the height follow the width: with 4:5 and a width of 400, the height
                // becomes 500.
                val imageAspectRatio = "H,${ratio.widthAspect}:${ratio.heightAspect}"
                Timber.d("image ratio=$imageAspectRatio")
                desiredWidth.dimensionRatio = imageAspectRatio

                // Assigning the params again makes the layout pick up the new ratio.
                it.layoutParams = desiredWidth
            }
        }
    }

    companion object
    {
        const val BLUR_ON = 1

        const val BLUR_CLEAR = 2
    }
}
