/*
 * Holds one page of membership requests with its pagination meta; unlike the members response, the
 * list itself stays nullable when absent.
 */
package uk.co.valroro.disciple.core.repository.members.dto

import com.google.gson.annotations.SerializedName
import uk.co.valroro.disciple.core.service.common.MetaPaginationDto

class GroupMembershipRequestResponseDto(
    @SerializedName("group_membership_requests") val groupMembershipRequests: List<GroupMembershipRequestDto>? = null,
    @SerializedName("meta") val metaPagination: MetaPaginationDto? = null
)
