/*
 * Wraps one RsvpValue as the body of an RSVP request.
 */
package uk.co.valroro.disciple.core.service.events.dto

class EventRsvpRequestDto(val value: RsvpValue)
