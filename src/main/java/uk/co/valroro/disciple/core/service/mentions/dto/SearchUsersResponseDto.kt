/*
 * Pairs one page of user search results, given as friend records, with the pagination metadata for
 * that page.
 */
package uk.co.valroro.disciple.core.service.mentions.dto

import uk.co.valroro.disciple.core.service.common.MetaPaginationDto
import uk.co.valroro.disciple.core.service.conversation.dto.FriendDto

data class SearchUsersResponseDto(
    val users: List<FriendDto>,
    val meta: MetaPaginationDto
)
