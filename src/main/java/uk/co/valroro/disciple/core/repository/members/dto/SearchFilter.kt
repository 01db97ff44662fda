/*
 * Describes one search filter decoded from JSON and listed under "filters" in
 * SearchFiltersResponse; only label may be null.
 */
package uk.co.valroro.disciple.core.repository.members.dto

import com.google.gson.annotations.SerializedName

data class SearchFilter(
    @SerializedName("name")
    val name: String,
    @SerializedName("label")
    val label: String?,
    @SerializedName("id")
    val id: String,
    @SerializedName("fields")
    val fields: List<FilterField>
)
