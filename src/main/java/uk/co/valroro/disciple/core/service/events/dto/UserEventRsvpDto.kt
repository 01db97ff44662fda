/*
 * A user's RSVP record parsed by Gson, with value read directly into the EventRsvp entity type;
 * absent keys stay null.
 */
package uk.co.valroro.disciple.core.service.events.dto

import com.google.gson.annotations.SerializedName
import uk.co.valroro.disciple.core.repository.events.model.entity.EventRsvp

data class UserEventRsvpDto(
        @SerializedName("id") val id: Int? = null,
        @SerializedName("user_id") val userId: Int? = null,
        @SerializedName("event_id") val eventId: String? = null,
        @SerializedName("value") val value: EventRsvp? = null
)
