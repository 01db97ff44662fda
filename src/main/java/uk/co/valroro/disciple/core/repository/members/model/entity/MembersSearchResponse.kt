/*
 * One page of search items, plus a count and a search description.
 */
package uk.co.valroro.disciple.core.repository.members.model.entity

import uk.co.valroro.disciple.core.kernel.model.entity.ListWithNextPage

data class MembersSearchResponse(
    val data: ListWithNextPage<MembersSearchItem>,
    val totalCount: Int,
    val searchDescription: String
)
