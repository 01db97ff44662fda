/*
 * Kotlin extensions that start Glide loads. Two of them put an image url straight into an
 * ImageView, one of them without animation. The other two treat the receiver string as the model
 * of a Picture request and pass a tint colour through SvgDrawableTranscoder.tintOption, where the
 * transcoder reads it. The SVG helpers call submit() instead of into(), so their listeners are the
 * only place the result is delivered.
 */
package uk.co.valroro.image

import android.content.Context
import android.graphics.Picture
import android.graphics.drawable.PictureDrawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

fun ImageView.loadImage(url: String) {
    Glide.with(context).load(url).into(this)
}

fun ImageView.loadBitmap(url: String) {
    // dontAnimate stops any cross-fade, so the bitmap appears at once.
    Glide.with(context).load(url).dontAnimate().into(this)
}

/**
 * Loads the SVG at this string, shows it in image as a PictureDrawable and then calls
 * onResourceReady; on failure it calls only onLoadFailed.
 */
fun String.loadSvg(
    context: Context,
    tintColor: Int,
    image: ImageView,
    onResourceReady: () -> Unit = {},
    onLoadFailed: () -> Unit = {}
) {
    Glide.with(context)
        .`as`(Picture::class.java)
        .set(SvgDrawableTranscoder.tintOption, tintColor)
        .listener(object : RequestListener<Picture> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Picture>,
                isFirstResource: Boolean
            ): Boolean {
                onLoadFailed()
                // Returning false leaves Glide to carry on with its own failure handling after the
                // callback.
                return false
            }

            override fun onResourceReady(
                resource: Picture,
                model: Any,
                target: Target<Picture>?,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                // The Picture is wrapped in a PictureDrawable here because the request has no view
                // target to place it.
                image.setImageDrawable(PictureDrawable(resource))
                onResourceReady()

                return false
            }
        })
        .load(this)
        .submit()
}

/**
 * readyCallback is called once per outcome, with the Picture on success and null on failure.
 */
fun String.loadSvgWithCallback(context: Context, tintColor: Int, readyCallback: (Picture?)->Unit){
    Glide.with(context)
        .`as`(Picture::class.java)
        .set(SvgDrawableTranscoder.tintOption, tintColor)
        .listener(object : RequestListener<Picture>{
            override fun onResourceReady(
                resource: Picture,
                model: Any,
                target: Target<Picture>?,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                readyCallback.invoke(resource)
                return false
            }

            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Picture>,
                isFirstResource: Boolean
            ): Boolean {
                readyCallback.invoke(null)
                return false
            }
        })
        .load(this)
        .submit()
}
