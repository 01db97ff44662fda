/*
 * Gson-mapped pagination metadata that adds first and total_pages to next and total_count; every
 * field is nullable.
 */
package uk.co.valroro.disciple.core.service.common

import com.google.gson.annotations.SerializedName

data class MetaPaginationDto2(
    @SerializedName("first") val first: String? = null,
    @SerializedName("next") val next: String? = null,
    @SerializedName("total_count") val totalCount: Int? = null,
    @SerializedName("total_pages") val totalPages: Int? = null
)
