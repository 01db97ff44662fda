/*
 * Process-wide event bus. post pushes any object into one PublishSubject, and observeEvents gives
 * each subscriber only the events of the requested class that are posted after it subscribes.
 */
package uk.co.valroro.domain

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

object RxBus {

    private val subject = PublishSubject.create<Any>()

    fun <T> observeEvents(eventType: Class<T>): Observable<T> {
        return subject.ofType(eventType)
    }

    fun post(event: Any) {
        subject.onNext(event)
    }
}
