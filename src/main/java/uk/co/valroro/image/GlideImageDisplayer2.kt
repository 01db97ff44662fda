/*
 * Wraps Glide to put remote images into ImageViews: avatars cropped to circles with themed
 * placeholders, plain or rounded images that callers can adjust, and blurred or fixed-size loads,
 * plus helpers that measure the screen and pick a load scale. Each display method builds one Glide
 * request chain ending in into(imageView), so Glide replaces any earlier request on that view;
 * displayAvatar also clears it explicitly first. The object holds a single cache key and bitmap
 * shared by all callers, and only displayImageCached reads them. Placeholder drawables come from
 * the context's theme, looked up by the shape string of a PLACEHOLDER_TYPE.
 */
package uk.co.valroro.image

import android.app.ActivityManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.Size
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.ViewTarget
import java.lang.ref.WeakReference
import timber.log.Timber
import uk.co.valroro.disciple.R
import uk.co.valroro.disciple.core.kernel.model.value.peekBestByRatioAndSpec
import uk.co.valroro.feature.image.ui.Image
import uk.co.valroro.theme.widget.themeFromContext

object GlideImageDisplayer2 {

    /**
     * Each constant carries the shape name passed to drawableForShape to resolve a themed
     * placeholder.
     */
    enum class PLACEHOLDER_TYPE constructor(val shape: String) {
        WALL("avatar_placeholder_wall"),
        POST("avatar_placeholder_post");
    }

    /**
     * Shared by every caller of displayImageCached; a cache hit needs id to equal this key and
     * cachedBitmap to be non-null.
     */
    private var cachedKey: Long = 0L
    private var cachedBitmap: Bitmap? = null

    /**
     * Shows the best-fitting version of [image] in [imageView], falling back to the placeholder
     * for [type] when there is no usable url or the load fails.
     */
    fun displayAvatar(image: Image?, imageView: ImageView, type: PLACEHOLDER_TYPE = PLACEHOLDER_TYPE.POST) {
        // Resolved once up front so the null-image branch, the blank-url branch and the failure
        // listener all show the same drawable.
        val placeholderDrawable = imageView.context.themeFromContext().drawableForShape(type.shape)

        if (image == null) {
            imageView.setImageDrawable(placeholderDrawable)
        } else {
            // The callback may receive a null spec; a null spec and a blank baseUrl both end on
            // the placeholder.
            imageView.peekBestByRatioAndSpec(image) { spec ->
                if (spec?.baseUrl.isNullOrBlank()) {
                    imageView.setImageDrawable(placeholderDrawable)
                } else {
                    // The failure listener holds the view only weakly, so if the view has been
                    // collected before the load fails, the placeholder step is skipped.
                    val weakImageRef = WeakReference(imageView)

                    Glide.with(imageView).run {
                        // Drops any earlier request on this view before starting the new one, so a
                        // slower stale load cannot land on top of it.
                        clear(imageView)
                        load(spec?.baseUrl)
                            .addFailureListener { e, _, _, _ ->
                                weakImageRef.get()?.run {
                                    setImageDrawable(placeholderDrawable)
                                }
                                // Logged at debug level only; the placeholder has already been set
                                // by this point.
                                Timber.d(e, "Failed to load image")
                            }
                        .apply(RequestOptions.circleCropTransform())
                        .transition(defaultTransitionOptions())
                        .into(imageView)
                    }
                }
            }
        }
    }

    // Reuses the cached bitmap when [id] matches the cached key.
    fun displayImageCached(
        url: String?,
        imageView: ImageView,
        id: Long,
        type: PLACEHOLDER_TYPE = PLACEHOLDER_TYPE.POST
    ) : ViewTarget<*, *>? {
        // Stays null on a cache hit and when the url is empty; it is set only when a Glide load is
        // started.
        var target: ViewTarget<*, *>? = null

        val cached = id == cachedKey && cachedBitmap != null

        // A cache hit shows the stored bitmap synchronously and returns null, because no request
        // exists to hand back.
        return if (cached) {
            imageView.setImageBitmap(cachedBitmap)
            null
        } else {

            if (url.isNullOrEmpty()) {
                imageView.setImageDrawable(imageView.context.themeFromContext().drawableForShape(type.shape))
            } else {
                // Uses the application context, so the request follows the application's lifecycle
                // rather than the view's screen.
                target = Glide.with(imageView.context.applicationContext)
                    .load(url)
                    .apply(RequestOptions.circleCropTransform())
                    .transition(defaultTransitionOptions())
                    .into(imageView)
            }
            target
        }
    }

    /**
     * Bare load with no placeholder, transform or transition.
     */
    fun loadUrl(imageView: ImageView, url: String) {
        Glide
            .with(imageView.context)
            .load(url)
            .into(imageView)
    }

    /**
     * The block runs after the default options and just before into(), so anything it sets
     * overrides those defaults.
     */
    fun displayImage(
        url: String?,
        imageView: ImageView,
        imageDisplayType:ImageDisplayType,
        placeholderRes:Int=R.drawable.placeholder_image,
        block: (RequestBuilder<Drawable>) -> Unit = {}
    ) {
        // Only ROUNDED_AVATAR adds the circleCropTransform options; the other path differs only in that.
        when(imageDisplayType){
            ImageDisplayType.ROUNDED_AVATAR -> {
                Glide.with(imageView.context)
                    .load(url)
                    .placeholder(placeholderRes)
                    .apply(RequestOptions.circleCropTransform())
                    .transition(defaultTransitionOptions())
                    .apply {block(this)}
                    .into(imageView)
            }
            else -> {
                Glide.with(imageView.context)
                    .load(url)
                    .placeholder(placeholderRes)
                    .transition(defaultTransitionOptions())
                    .apply {block(this)}
                    .into(imageView)

            }
        }
    }

    /**
     * Same as displayImage without a placeholder: the view shows nothing of its own until the load
     * completes.
     */
    fun displayImageNoPlaceHolder(
        url: String?,
        imageView: ImageView,
        imageDisplayType:ImageDisplayType,
        block: (RequestBuilder<Drawable>) -> Unit={}
    ) {
        when(imageDisplayType){
            ImageDisplayType.ROUNDED_AVATAR -> {
                Glide.with(imageView.context)
                    .load(url)
                    .apply(RequestOptions.circleCropTransform())
                    .transition(defaultTransitionOptions())
                    .apply {block(this)}
                    .into(imageView)
            }
            else -> {
                Glide.with(imageView.context)
                    .load(url)
                    .transition(defaultTransitionOptions())
                    .apply {block(this)}
                    .into(imageView)
            }
        }
    }


    /**
     * The image is decoded at only 32x32 before blurring, which keeps the blur cheap; RESOURCE
     * caches that small transformed result on disk.
     */
    fun blurImage(url: String, image: ImageView) {
        Glide
            .with(image.context)
            .load(url)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .dontAnimate()
            .transform(BlurTransformation(image.context))
            .transition(defaultTransitionOptions())
            .override(32,32)
            .into(image)
    }

    /**
     * Cancels any pending load for the view and releases what Glide holds for it.
     */
    fun clear(imageView: ImageView) {
        Glide.with(imageView).clear(imageView)
    }

    fun displayImageSized(
        url: String,
        image: ImageView,
        width: Int,
        height: Int,
        animate: Boolean = true
    ) {
        // RESOURCE disk caching stores the transformed result at the overridden size, so a later
        // request for the same url and size can skip decoding.
        val glideRequest =
            Glide
                .with(image.context)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
        // The default transition is added only when animate is true.
        val loadRequest = if (animate) glideRequest.transition(defaultTransitionOptions()) else glideRequest

        loadRequest
            .dontAnimate()
            .override(width, height)
            .into(image)
    }

    /**
     * The share of the screen width worth loading: half on low-memory devices, the whole width
     * elsewhere.
     */
    fun imageScale(context: Context): Float {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // With the scale of 0.5 on a low-RAM device, a 1080-pixel-wide screen gives 540 pixels to
        // load.
        return if (activityManager.isLowRamDevice) LOW_RAM_IMAGE_SCALE else 1F
    }

    private const val LOW_RAM_IMAGE_SCALE = 0.5F

    fun getScreenHeight(context: Context): Int {
        return getScreenSize(context).y
    }

    /**
     * Returns the usable window size in pixels, measured differently above and below Android R.
     */
    fun getScreenSize(context: Context): Point {
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val dimensions: Size
        val size: Point
        // From API 30 (R) the current window bounds are used minus navigation-bar and cutout
        // insets; older versions use the default display's size.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val metrics = wm.currentWindowMetrics
            val bounds = metrics.bounds

            // Insets are taken ignoring visibility, so a hidden navigation bar is still
            // subtracted.
            val insets = metrics.windowInsets
                .getInsetsIgnoringVisibility(
                    WindowInsets.Type.navigationBars()
                            or WindowInsets.Type.displayCutout(),
                )

            val horizontalInsets = insets.right + insets.left
            val verticalInsets = insets.top + insets.bottom

            // Example: bounds of 1080x2400 with a bottom navigation inset of 126 give 1080x2274.
            dimensions = Size(
                bounds.width() - horizontalInsets,
                bounds.height() - verticalInsets,
            )

            size = Point(dimensions.width, dimensions.height)
        } else {
            @Suppress("DEPRECATION")
            val display = wm.defaultDisplay
            size = Point()
            // getSize fills the Point in place.
            display.getSize(size)
        }
        return size
    }


    fun getScreenWidth(conext: Context): Int {
        return getScreenSize(conext).x
    }
}
