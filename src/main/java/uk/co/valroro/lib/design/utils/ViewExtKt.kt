package uk.co.valroro.lib.design.utils

import android.view.View

/** Finds a child view by its id resource entry name. */
internal fun View.findViewByName(name: String): View? {
    // getIdentifier returns 0 when the name is unknown, so that case yields null instead of a
    // lookup.
    return context.resources
        .getIdentifier(name, "id", context.packageName)
        .takeIf { it != View.NO_ID }
        ?.let { findViewById<View?>(it) as? View }
}

/** Same lookup, typed to the view class the caller expects. */
@JvmName("findTypedViewByName")
@Suppress("UNCHECKED_CAST")
internal fun <T : View> View.findViewByName(name: String): T? = findViewByName(name) as T?
