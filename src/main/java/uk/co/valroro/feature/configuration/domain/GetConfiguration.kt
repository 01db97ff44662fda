/*
 * Declared as a function type so cacheInMemory and invalidateCache apply to it.
 */
package uk.co.valroro.feature.configuration.domain

import io.reactivex.Observable

interface GetConfiguration : () -> Observable<Configuration>
