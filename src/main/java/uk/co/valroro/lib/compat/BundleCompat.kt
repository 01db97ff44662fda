/*
 * Reads a typed Parcelable from a Bundle, using the class-checked getter on API 33+ and otherwise
 * the deprecated getter with a safe cast.
 */
package uk.co.valroro.lib.compat

import android.os.Build.VERSION.SDK_INT
import android.os.Bundle
import android.os.Parcelable

@Suppress("DEPRECATION")
inline fun <reified T : Parcelable> Bundle.parcelable(key: String): T? = when {
    SDK_INT >= 33 -> getParcelable(key, T::class.java)
    else -> getParcelable(key) as? T
}
