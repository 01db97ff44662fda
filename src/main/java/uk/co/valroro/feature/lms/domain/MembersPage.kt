/*
 * Pairs one page of untyped member entries with its pagination data.
 */
package uk.co.valroro.feature.lms.domain

data class MembersPage(
    val data: List<Any>,
    val meta: PaginationMeta
) {
    companion object {
        val EMPTY = MembersPage(emptyList(), PaginationMeta(null, 0, 0))
    }
}
