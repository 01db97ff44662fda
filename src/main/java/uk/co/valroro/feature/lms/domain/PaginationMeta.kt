/*
 * Carries a page's next-page link, total page count and total item count.
 */
package uk.co.valroro.feature.lms.domain

data class PaginationMeta(
    val nextPageUrl: String?,
    val totalPages: Int,
    val totalCount: Int
)
