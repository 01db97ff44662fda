/*
 * Gson wrapper that holds a single event under the key event.
 */
package uk.co.valroro.disciple.core.service.events.dto

import com.google.gson.annotations.SerializedName

data class EventResponseDto(@SerializedName("event") val event: EventDto? = null)
