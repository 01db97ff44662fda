/*
 * Loads the logo drawable by resource name from the app's own package. It prefers "header_logo"
 * and falls back to "ic_launcher". Lookup and loading failures are logged and turned into missing
 * values rather than exceptions.
 */
package uk.co.valroro.lib.design.appbar

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import androidx.core.content.ContextCompat
import timber.log.Timber

object LogoExt {
    fun getDrawableRes(context: Context, resName: String): Int {
        return try {
            // getIdentifier returns 0 when no drawable has that name.
            context.resources.getIdentifier(
                resName,
                "drawable",
                context.packageName,
            )
        } catch (catchedException: Resources.NotFoundException) {
            Timber.w(catchedException, "getDrawableRes failed")
            -1
        }
    }

    fun getDrawable(context: Context, resId: Int): Drawable? {
        return try {
            ContextCompat.getDrawable(context, resId)
        } catch (catchedException: Resources.NotFoundException) {
            Timber.w(catchedException, "getDrawable failed")
            null
        }
    }

    /**
     * A header drawable is used only if it loads and is not a GradientDrawable; otherwise the
     * launcher icon is tried. The method returns null when neither resource name resolves.
     */
    fun getLogo(context: Context): Drawable? {
        val header = getDrawableRes(context, "header_logo")
        val ic = getDrawableRes(context, "ic_launcher")

        if (header != 0) {
            val drawable = getDrawable(context, header)
            if (drawable != null && drawable !is GradientDrawable) {
                return drawable
            }
        }
        return if (ic != 0) {
            getDrawable(context, ic)
        } else {
            null
        }
    }
}
