/*
 * Wraps one page of group membership requests together with its pagination meta, and both are null
 * when absent.
 */
package uk.co.valroro.disciple.core.service.groups.dto

import com.google.gson.annotations.SerializedName
import uk.co.valroro.disciple.core.service.common.MetaPaginationDto

data class GroupMembershipRequestsResponseDto(
    @SerializedName("group_membership_requests") val fieldGroupMembershipRequests: List<GroupMembershipRequestDto>? = null,
    @SerializedName("meta") val meta: MetaPaginationDto? = null
) {
    /**
     * This is never null: a missing list becomes empty, and each get builds a new list.
     */
    val groupMembershipRequests: List<GroupMembershipRequestDto>
        get() = (fieldGroupMembershipRequests ?: listOf()).toList()
}
