/*
 * Records an analytics event by storing it in the local table, then requests unique background
 * work through the worker factory.
 */
package uk.co.valroro.feature.analytics

import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

@Singleton
class AnalyticsClient @Inject constructor(
    private val database: AnalyticsDbHelper,
    private val workerFactory: SendBatchEventsRxWorker.Factory,
) {
    fun send(event: Event) {
        Timber.d("sending $event")
        database.addEvent(EventDto.from(event))
        workerFactory.enqueueUniqueWork()
    }
}
