/*
 * Lets invalidateCache reset a cached function it finds through a cast.
 */
package uk.co.valroro.feature.configuration.domain

import io.reactivex.Observable

interface ObservableInMemoryCache<T> : () -> Observable<T> {
    fun invalidate()
}
