/*
 * Wraps a join reply that may carry a pending membership request, a group membership, or neither.
 */
package uk.co.valroro.disciple.core.repository.members.dto

import com.google.gson.annotations.SerializedName

data class GroupJoinRequestDto(
    @SerializedName("group_membership_request") val groupMembershipRequest: GroupMembershipRequestDto? = null,
    @SerializedName("group_membership") val groupMembership: GroupDto? = null
)
