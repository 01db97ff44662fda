/*
 * Standalone Dagger component that returns the set of view interceptors; create builds it without
 * modules.
 */
package uk.co.valroro.lib.theme.aggregator

import dagger.Component

@Component
interface ViewInterceptorComponent {
    fun interceptors(): Set<ViewInterceptor>

    companion object {
        fun create(): ViewInterceptorComponent = DaggerViewInterceptorComponent.create()
    }
}
