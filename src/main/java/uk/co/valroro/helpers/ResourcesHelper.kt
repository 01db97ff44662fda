/*
 * Context extensions that look up drawables without throwing: a missing resource is logged as a
 * warning and reported as null.
 */
package uk.co.valroro.helpers

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import timber.log.Timber

fun Context.getDrawableOrNull(@DrawableRes id: Int): Drawable? {
    return try {
        ContextCompat.getDrawable(this, id)
    } catch (e: Resources.NotFoundException) {
        Timber.w(e, "getDrawable failed")
        null
    }
}

fun Context.getDrawableResId(name: String): Int? {
    return try {
        // getIdentifier reports an unknown name as 0 rather than throwing, so a result of 0 also
        // means no drawable was found.
        resources.getIdentifier(name, "drawable", packageName)
    } catch (e: Resources.NotFoundException) {
        Timber.w(e, "getDrawableRes failed")
        null
    }
}
