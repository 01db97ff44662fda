/*
 * Friend requests with pagination metadata; both fields are required, non-null.
 */
package uk.co.valroro.disciple.core.service.conversation.dto

import uk.co.valroro.disciple.core.service.common.MetaPaginationDto

data class RequestsResponseDto(
    val friendRequests: List<FriendRequestDto>,
    val meta: MetaPaginationDto
)
