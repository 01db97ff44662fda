/*
 * Wraps a single injected PublishSubject. postEvent reaches only the current subscribers, and no
 * events are replayed.
 */
package uk.co.valroro.disciple.core.kernel.eventbus

import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DiscipleEventBus @Inject constructor() {
    val event: PublishSubject<InAppEvent> = PublishSubject.create()

    fun postEvent(inAppEvent: InAppEvent) {
        event.onNext(inAppEvent)
    }
}
