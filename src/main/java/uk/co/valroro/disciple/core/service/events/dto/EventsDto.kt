/*
 * Gson wrapper for the events array; it is null when the key is absent.
 */
package uk.co.valroro.disciple.core.service.events.dto

import com.google.gson.annotations.SerializedName

data class EventsDto(
        @SerializedName("events") val events: List<EventDto>? = null
)
