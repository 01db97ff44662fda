/*
 * Decodes one page of member search results with pagination data under "meta" and a search
 * description; results defaults to an empty list.
 */
package uk.co.valroro.disciple.core.repository.members.dto

import com.google.gson.annotations.SerializedName
import uk.co.valroro.disciple.core.service.common.MetaPaginationDto

data class SearchMembersResponseDto(
    @SerializedName("results") val results: List<SearchMemberDto> = emptyList(),
    @SerializedName("meta") val meta: MetaPaginationDto,
    @SerializedName("search_description") val searchDescription: String
)
