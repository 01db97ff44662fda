/*
 * Wraps the search filters returned under the JSON "filters" key.
 */
package uk.co.valroro.disciple.core.repository.members.dto

import com.google.gson.annotations.SerializedName

data class SearchFiltersResponse(
    @SerializedName("filters")
    val filters: List<SearchFilter>
)
