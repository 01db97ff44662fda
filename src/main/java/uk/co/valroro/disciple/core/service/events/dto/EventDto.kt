/*
 * Gson-mapped event from the server with place, title, timing, description, images, buttons and
 * flags. Every field is nullable and defaults to null, so a partial JSON object still maps.
 */
package uk.co.valroro.disciple.core.service.events.dto

import com.google.gson.annotations.SerializedName
import uk.co.valroro.feature.image.data.ImageDto

/**
 * The at value stays a raw string next to hasTime and atTimeZone. The online_only key reaches
 * isOnline through its annotation.
 */
data class EventDto(@SerializedName("id") val id: String? = null,
                    @SerializedName("location") val location: String? = null,
                    @SerializedName("title") val title: String? = null,
                    @SerializedName("venue") val venue: String? = null,
                    @SerializedName("at") val at: String? = null,
                    @SerializedName("has_time") val hasTime: Boolean? = null,
                    @SerializedName("description") val description: String? = null,
                    @SerializedName("ticket_url") val ticketUrl: String? = null,
                    @SerializedName("event_type") val eventType: EventTypeDto? = null,
                    @SerializedName("images") val images: List<ImageDto>? = null,
                    @SerializedName("buttons") val buttons: List<EventButtonDto>? = null,
                    @SerializedName("rsvpable") val rsvpable: Boolean? = null,
                    @SerializedName("at_time_zone") val atTimeZone: TimeZoneDto? = null,
                    @SerializedName("online_only") val isOnline: Boolean? = null)
