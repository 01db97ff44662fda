package uk.co.valroro.lib.theme.aggregator

import io.github.inflationx.viewpump.Interceptor

/**
 * A ViewPump interceptor that themes views as they are inflated; the modules bind them into a set.
 */
typealias ViewInterceptor = Interceptor
