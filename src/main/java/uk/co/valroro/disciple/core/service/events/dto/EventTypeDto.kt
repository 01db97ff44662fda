/*
 * Event kinds that Gson maps from the lowercase strings gig, livestream and other.
 */
package uk.co.valroro.disciple.core.service.events.dto

import com.google.gson.annotations.SerializedName

enum class EventTypeDto {
    @SerializedName("gig")
    GIG,

    @SerializedName("livestream")
    LIVESTREAM,

    @SerializedName("other")
    OTHER
}
