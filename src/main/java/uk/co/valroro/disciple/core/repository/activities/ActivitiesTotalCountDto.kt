/*
 * Gson model of the new-activities total count; the repository reads null as 0.
 */
package uk.co.valroro.disciple.core.repository.activities

import com.google.gson.annotations.SerializedName

class ActivitiesTotalCountDto(
    @SerializedName("total_count")
    val totalCount: Int? = null
)
