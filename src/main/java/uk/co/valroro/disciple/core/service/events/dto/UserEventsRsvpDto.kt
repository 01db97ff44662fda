/*
 * Gson wrapper for the event_rsvps array of per-user RSVP records.
 */
package uk.co.valroro.disciple.core.service.events.dto

import com.google.gson.annotations.SerializedName

data class UserEventsRsvpDto(
        @SerializedName("event_rsvps") val eventRsvps: List<UserEventRsvpDto>? = null
)
