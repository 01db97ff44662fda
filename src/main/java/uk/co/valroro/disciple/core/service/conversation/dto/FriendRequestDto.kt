/*
 * One friend request: its id, state string, and sender and receiver users.
 */
package uk.co.valroro.disciple.core.service.conversation.dto

data class FriendRequestDto(
    val id: Long,
    val state: String,
    val sender: RequestUserDto,
    val receiver: RequestUserDto
)
