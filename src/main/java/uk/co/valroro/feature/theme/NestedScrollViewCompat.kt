/*
 * Reads and replaces NestedScrollView's private top and bottom edge-glow EdgeEffect objects
 * through reflection. Each Field is looked up lazily on first use, made accessible and cached. A
 * failed lookup is logged and cached as null, after which that edge's getter returns null and its
 * setter does nothing.
 */
package uk.co.valroro.feature.theme

import android.widget.EdgeEffect
import androidx.core.widget.NestedScrollView
import java.lang.reflect.Field
import timber.log.Timber

/**
 * A simple wrapper class for NestedScrollView compat features
 */
internal object NestedScrollViewCompat {

    // The edge glow fields are looked up by name.
    private val edgeGlowTopLazy = lazy {
        // Lazy's default synchronized mode runs the lookup at most once, even with concurrent
        // first calls, so a failure is never retried.
        try {
            // The field names belong to the bundled library version and must
            // be rechecked when it changes.
            NestedScrollView::class.java.getDeclaredField("mEdgeGlowTop").apply {
                isAccessible = true
            }
        } catch (e: Exception) {
            Timber.w(e, "Failed to access mEdgeGlowTop")
            null
        }
    }

    private val edgeGlowBottomLazy = lazy {
        try {
            NestedScrollView::class.java.getDeclaredField("mEdgeGlowBottom").apply {
                isAccessible = true
            }
        } catch (e: Exception) {
            Timber.w(e, "Failed to access mEdgeGlowBottom")
            null
        }
    }

    fun getEdgeGlowBottom(view: NestedScrollView): EdgeEffect? {
        // The safe cast yields null both when the field is unavailable and when its value is not
        // an EdgeEffect.
        return getEdgeGlowBottomField()?.get(view) as? EdgeEffect
    }

    fun getEdgeGlowTop(view: NestedScrollView): EdgeEffect? {
        return getEdgeGlowTopField()?.get(view) as? EdgeEffect
    }

    fun getEdgeGlowBottomField(): Field? = edgeGlowBottomLazy.value

    fun getEdgeGlowTopField(): Field? = edgeGlowTopLazy.value

    fun setEdgeGlowBottom(view: NestedScrollView, edgeEffect: EdgeEffect): Unit? {
        // Returns null only when the field is unavailable. A successful set returns Unit, and so
        // does a failed set, because the catch block's value is the Unit from Timber.w.
        return try {
            getEdgeGlowBottomField()?.set(view, edgeEffect)
        } catch (e: Exception) {
            Timber.w(e, "Failed to set mEdgeGlowBottom")
        }
    }

    fun setEdgeGlowTop(view: NestedScrollView, edgeEffect: EdgeEffect): Unit? {
        return try {
            getEdgeGlowTopField()?.set(view, edgeEffect)
        } catch (e: Exception) {
            Timber.w(e, "Failed to set mEdgeGlowTop")
        }
    }
}
