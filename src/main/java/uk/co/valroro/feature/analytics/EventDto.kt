/*
 * Gson-serialized form of an event, stored as JSON in the local table and sent in packets; from
 * copies the four fields of an Event unchanged.
 */
package uk.co.valroro.feature.analytics

import com.google.gson.annotations.SerializedName

data class EventDto(
    @SerializedName("id") val id: String,
    @SerializedName("attributes") val attributes: Map<String, String>,
    @SerializedName("at") val at: Long,
    @SerializedName("name") val name: String,
) {
    companion object {
        fun from(event: Event): EventDto =
            EventDto(
                id = event.id,
                attributes = event.attributes,
                at = event.at,
                name = event.name,
            )
    }
}
