/*
 * Reads a typed Parcelable extra from an Intent, using the class-checked getter on API 33+ and
 * otherwise the deprecated getter with a safe cast.
 */
package uk.co.valroro.lib.compat

import android.content.Intent
import android.os.Build.VERSION.SDK_INT
import android.os.Parcelable

@Suppress("DEPRECATION")
inline fun <reified T : Parcelable> Intent.parcelable(key: String): T? = when {
    SDK_INT >= 33 -> getParcelableExtra(key, T::class.java)
    else -> getParcelableExtra(key) as? T
}
