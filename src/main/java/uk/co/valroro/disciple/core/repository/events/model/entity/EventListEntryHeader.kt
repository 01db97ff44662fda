/*
 * Enumerates the two event-list header kinds: upcoming and past.
 */
package uk.co.valroro.disciple.core.repository.events.model.entity

enum class EventListEntryHeader {
    UPCOMING_HEADER, PAST_HEADER
}
