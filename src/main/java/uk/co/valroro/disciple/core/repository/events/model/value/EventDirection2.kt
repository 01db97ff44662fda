/*
 * Enumerates two time directions for events: future and past.
 */
package uk.co.valroro.disciple.core.repository.events.model.value

enum class EventDirection2 {
    FUTURE, PAST
}
