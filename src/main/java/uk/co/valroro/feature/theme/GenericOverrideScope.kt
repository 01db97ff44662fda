/*
 * Collects GenericEntry rules inside a builder block and wraps them in a GenericEntryInterceptor.
 * Entries can use resolveColor to turn a color attribute from a view's XML into a color taken from
 * the color scheme map.
 */
package uk.co.valroro.feature.theme

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.AttrRes
import io.github.inflationx.viewpump.Interceptor

class GenericOverrideScope internal constructor() {

    internal val colorSchemeMap = ColorSchemeMap.create(ColorScheme)

    internal val entries = mutableListOf<GenericEntry<*>>()

    /**
     * The interceptor is given the scope's list itself, so entries added after this call are also
     * seen.
     */
    internal fun createInterceptor(): Interceptor = GenericEntryInterceptor(entries)

    /**
     * Returns null when there is no attribute set, or when the attribute is not a resource
     * reference.
     */
    internal fun resolveColor(attrs: AttributeSet?, context: Context, @AttrRes attr: Int): Int? {
        if (attrs == null) {
            return null
        }

        val set = context.obtainStyledAttributes(attrs, intArrayOf(attr), 0, 0)

        // getResourceId returns the -1 default when the value is not a resource reference, for
        // example a literal color.
        val resId = set.getResourceId(0, -1)
        if (resId == -1) {
            return null
        }

        // The entry name is camel-cased and looked up as a theme reference. For example, an entry
        // named color_primary is looked up as "?attr/colorPrimary".
        return context.resources.getResourceEntryName(resId)
            .normalizeAttrName()
            .let { colorSchemeMap.resolveColor(context, "?attr/$it") }
    }
}

/**
 * Registers the entries of [block] in a new scope and returns the interceptor that runs them.
 */
fun genericOverride(block: GenericOverrideScope.() -> Unit): Interceptor =
    GenericOverrideScope().apply(block).createInterceptor()
