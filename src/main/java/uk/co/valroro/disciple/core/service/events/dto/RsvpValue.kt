/*
 * RSVP choices, named in lowercase so that Gson writes the names unchanged.
 */
package uk.co.valroro.disciple.core.service.events.dto

@Suppress("EnumEntryName")
enum class RsvpValue {
    going,
    interested,
    not_going
}
