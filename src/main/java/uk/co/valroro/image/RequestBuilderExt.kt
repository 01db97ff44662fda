package uk.co.valroro.image

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory

/**
 * Adds a listener that runs [action] when the resource is ready. Glide then goes on as normal, so
 * the target still receives the resource.
 */
fun <T> RequestBuilder<T>.onResourceReady(
    action: (resource: T, model: Any?, target: Target<T>?, dataSource: DataSource?, isFirstResource: Boolean) -> Unit
): RequestBuilder<T> = addListener(object : RequestListener<T> {
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<T>, isFirstResource: Boolean): Boolean = false

    override fun onResourceReady(resource: T & Any, model: Any, target: Target<T>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        action(resource, model, target, dataSource, isFirstResource)
        return false
    }
})

/**
 * Adds a listener that runs [action] when the load fails; Glide's own failure handling (error
 * drawable) still applies.
 */
fun <T> RequestBuilder<T>.onLoadFailed(
    action: (e: GlideException?, model: Any?, target: Target<T>?, isFirstResource: Boolean) -> Unit
): RequestBuilder<T> = addListener(object : RequestListener<T> {
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<T>, isFirstResource: Boolean): Boolean {
        action(e, model, target, isFirstResource)
        return false
    }

    override fun onResourceReady(resource: T & Any, model: Any, target: Target<T>?, dataSource: DataSource, isFirstResource: Boolean): Boolean = false
})

/** Same as [onResourceReady]. */
fun <T> RequestBuilder<T>.doOnResourceReady(
    action: (resource: T, model: Any?, target: Target<T>?, dataSource: DataSource?, isFirstResource: Boolean) -> Unit
): RequestBuilder<T> = onResourceReady(action)

/** Same as [onLoadFailed]. */
fun <T> RequestBuilder<T>.doOnLoadFailed(
    action: (e: GlideException?, model: Any?, target: Target<T>?, isFirstResource: Boolean) -> Unit
): RequestBuilder<T> = onLoadFailed(action)

/**
 * The app's drawable transition: a cross fade while DrawableTransitionOptionsFactory.crossFadeEnabled
 * is on, no transition otherwise.
 */
fun drawableTransitionOptions(): DrawableTransitionOptions {
    val options = DrawableTransitionOptions.with(
        DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build()
    )
    return if (DrawableTransitionOptionsFactory.crossFadeEnabled) options else options.dontTransition()
}

/** A cross fade, whatever the global setting. */
fun withCrossFade(): DrawableTransitionOptions = DrawableTransitionOptions.withCrossFade()

/**
 * Loads an icon into [image] tinted with [tintColor]. SVG icons are drawn through the SVG decoder
 * with the tint applied to the picture; other images get the tint as a colour filter.
 * [onResourceReady] or [onLoadFailed] runs once with the outcome.
 */
fun loadTintedIcon(
    url: String,
    context: Context,
    tintColor: Int,
    image: ImageView,
    onResourceReady: () -> Unit,
    onLoadFailed: () -> Unit
) {
    val isSvg = Uri.parse(url).lastPathSegment?.endsWith(".svg", ignoreCase = true) == true
    if (isSvg) {
        url.loadSvg(context, tintColor, image, onResourceReady, onLoadFailed)
        return
    }
    Glide.with(context)
        .load(url)
        .onLoadFailed { _, _, _, _ -> onLoadFailed() }
        .onResourceReady { _: Drawable, _, _, _, _ ->
            image.setColorFilter(tintColor, PorterDuff.Mode.SRC_IN)
            onResourceReady()
        }
        .into(image)
}
