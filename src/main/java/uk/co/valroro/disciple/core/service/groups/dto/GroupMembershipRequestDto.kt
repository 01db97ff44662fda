/*
 * Pairs a group with the user who asked to join it.
 */
package uk.co.valroro.disciple.core.service.groups.dto

data class GroupMembershipRequestDto(
    val group: GroupDto,
    val user: FriendDto
)
