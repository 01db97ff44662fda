/*
 * Enumerates the three RSVP answers: going, not going and interested.
 */
package uk.co.valroro.disciple.core.repository.events.model.entity

enum class EventRsvp {
    going, not_going, interested
}
