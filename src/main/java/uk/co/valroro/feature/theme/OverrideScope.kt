package uk.co.valroro.feature.theme

import android.view.View
import io.github.inflationx.viewpump.Interceptor

class OverrideScope {
    internal val entries = mutableListOf<ResourceEntry<*>>()

    /**
     * Later additions to entries are seen by the interceptor since the list is passed, not rebuilt
     * here.
     */
    fun createInterceptor(): Interceptor {
        return ResourceEntryNameInterceptor(
            ColorSchemeMap.create(ColorScheme),
            entries
        )
    }

    // Registers a callback that receives the matched color for views of type T
    internal inline fun <reified T : View> overrideMatchingAttrColor(
        attr: Int,
        defStyleAttr: Int? = null,
        noinline block: (T, Int) -> Unit
    ) {
        entries.add(
            ResourceEntry(T::class.java, attr, defStyleAttr) { view, _, color ->
                block(view as T, color)
            }
        )
    }
}

/**
 * Registers the overrides of [block] in a new scope and returns the interceptor that applies them.
 */
fun overrideScope(block: OverrideScope.() -> Unit): Interceptor =
    OverrideScope().apply(block).createInterceptor()
