/*
 * Wraps one FriendDto; FriendsListResponseDto carries a list of these.
 */
package uk.co.valroro.disciple.core.service.conversation.dto

data class FriendResponseDto(
    val friend: FriendDto
)
