/*
 * Pairs the requesting user with the group they asked to join.
 */
package uk.co.valroro.disciple.core.repository.members.dto

import com.google.gson.annotations.SerializedName

data class GroupMembershipRequestDto(
    @SerializedName("group") val group: GroupDto,
    @SerializedName("user") val user: ParticipantDto
)
