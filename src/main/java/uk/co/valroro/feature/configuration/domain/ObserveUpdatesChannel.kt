package uk.co.valroro.feature.configuration.domain

import io.reactivex.Observable

/**
 * The result type is left as `Observable<*>`.
 */
interface ObserveUpdatesChannel {
    operator fun invoke(): Observable<*>
}
