/*
 * Holds the paging fields from a JSON meta block, and its Mapper turns them, or a missing block,
 * into the domain PaginationMeta.
 */
package uk.co.valroro.feature.lms.data

import com.google.gson.annotations.SerializedName
import javax.inject.Inject
import uk.co.valroro.feature.lms.domain.PaginationMeta

class MetaDto(
    @SerializedName("next") val next: String? = null,
    @SerializedName("total_count") val totalCount: Int? = null,
    @SerializedName("total_pages") val totalPages: Int? = null
) {
    class Mapper @Inject constructor() {
        /**
         * A null input gives a null nextPageUrl and 0 for both counts, and a null count alone
         * becomes 0.
         */
        fun map(from: MetaDto?): PaginationMeta =
            PaginationMeta(
                nextPageUrl = from?.next,
                totalPages = from?.totalPages ?: 0,
                totalCount = from?.totalCount ?: 0
            )
    }
}
