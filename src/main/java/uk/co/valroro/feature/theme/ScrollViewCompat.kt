/*
 * Looks up ScrollView's private top and bottom edge glow fields by reflection and makes them
 * accessible, so callers can read or replace the edge effects.
 */
package uk.co.valroro.feature.theme

import android.annotation.SuppressLint
import android.widget.ScrollView
import java.lang.reflect.Field
import timber.log.Timber

@SuppressLint("SoonBlockedPrivateApi")
internal object ScrollViewCompat {
    /**
     * Each lazy runs once, and a failed lookup is logged and cached as null, so callers must
     * handle a null Field.
     */
    val edgeGlowTop: Lazy<Field?> = lazy {
        try {
            ScrollView::class.java.getDeclaredField("mEdgeGlowTop").apply {
                isAccessible = true
            }
        } catch (e: Exception) {
            Timber.e(e, "Failed to get mEdgeGlowTop")
            null
        }
    }

    val edgeGlowBottom: Lazy<Field?> = lazy {
        try {
            ScrollView::class.java.getDeclaredField("mEdgeGlowBottom").apply {
                isAccessible = true
            }
        } catch (e: Exception) {
            Timber.e(e, "Failed to get mEdgeGlowBottom")
            null
        }
    }
}
