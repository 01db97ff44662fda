package uk.co.valroro.feature.theme

import io.github.inflationx.viewpump.Interceptor

class NestedStyleOverrideScope {
    internal val entries = mutableListOf<NestedResourceEntry<*>>()

    /**
     * The interceptor holds this same list, so entries added afterwards still take effect.
     */
    fun createInterceptor(): Interceptor {
        return NestedStyleInterceptor(
            ColorSchemeMap.create(ColorScheme),
            entries
        )
    }
}

/**
 * Registers the nested style entries of [block] in a new scope and returns the interceptor that
 * applies them.
 */
fun nestedOverrideScope(block: NestedStyleOverrideScope.() -> Unit): Interceptor =
    NestedStyleOverrideScope().apply(block).createInterceptor()
