package uk.co.valroro.feature.theme

import io.github.inflationx.viewpump.Interceptor

class NestedStyleOverrideScope {
    internal val entries = mutableListOf<NestedResourceEntry<out Any?>>()

    /**
     * The interceptor holds this same list, so entries added afterwards still take effect.
     */
    fun createInterceptor(): Interceptor {
        return NestedStyleInterceptor(
            ColorSchemeMap(ColorScheme),
            entries
        )
    }
}
