/*
 * Models rows of an event list: two singleton headers with fixed ids, and event rows whose id is
 * the wrapped event's id.
 */
package uk.co.valroro.disciple.core.repository.events.model.entity

import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId

sealed class EventListEntry(override val id: String) : WithEntityId {
    object UpcomingHeader : EventListEntry("UPCOMING_HEADER")
    object PastHeader : EventListEntry("PAST_HEADER")
    data class EventEntry(val event: Event2, var userName: String? = null) : EventListEntry(
        event.id
    )
}
