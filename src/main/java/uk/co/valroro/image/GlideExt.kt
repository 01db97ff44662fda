/*
 * Extension functions that attach a RequestListener reacting to only one outcome. Every callback
 * returns false, so Glide still handles the result itself, setting the resource or the error state
 * on the target. addListener adds to the listeners already there, so these can be chained.
 */
package uk.co.valroro.image

import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

fun <T> RequestBuilder<T>.addSuccessListener(
        action: (resource: T, model: Any?, target: Target<T>?, dataSource: DataSource?, isFirstResource: Boolean) -> Unit
): RequestBuilder<T> {
    return this.addListener(object : RequestListener<T> {
        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<T>, isFirstResource: Boolean): Boolean {
            // false means the failure is not consumed.
            return false
        }

        override fun onResourceReady(resource: T & Any, model: Any, target: Target<T>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
            // The callback runs before Glide hands the resource to the target. Returning false
            // lets that still happen.
            action(resource, model, target, dataSource, isFirstResource)
            return false
        }
    })
}

fun <T> RequestBuilder<T>.addFailureListener(
        action: (e: GlideException?, model: Any?, target: Target<T>?, isFirstResource: Boolean) -> Unit
): RequestBuilder<T> {
    return this.addListener(object : RequestListener<T> {
        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<T>, isFirstResource: Boolean): Boolean {
            // The exception may be null. It is passed on as given.
            action(e, model, target, isFirstResource)
            return false
        }

        override fun onResourceReady(resource: T & Any, model: Any, target: Target<T>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
            return false
        }
    })
}
