/*
 * Gson model of the activities response. Every field is nullable with a null default, so absent
 * JSON keys parse without error, and ActivitiesConverter decides what to keep.
 */
package uk.co.valroro.disciple.core.repository.activities

import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime

class ActivitiesResponseDto(
    @SerializedName("activities")
    val activities: List<ActivityDto>? = null
) {
    /**
     * One entry per activity; the converter drops entries that lack an id.
     */
    class ActivityDto(
        @SerializedName("id")
        val id: String? = null,
        @SerializedName("seen")
        val seen: Boolean? = null,
        @SerializedName("text")
        val text: String? = null,
        @SerializedName("happened_at")
        val happenedAt: DateTime? = null,
        @SerializedName("action")
        val action: String? = null,
        @SerializedName("action_v2")
        val actionV2: String? = null,
        @SerializedName("image_url")
        val imageUrl: String? = null
    )
}
