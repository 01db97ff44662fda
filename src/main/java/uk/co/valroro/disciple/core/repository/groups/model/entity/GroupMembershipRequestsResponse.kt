/*
 * Holds converted membership requests with optional pagination meta, defaulting to an empty list
 * and null.
 */
package uk.co.valroro.disciple.core.repository.groups.model.entity

import uk.co.valroro.disciple.core.service.common.MetaPaginationDto

data class GroupMembershipRequestsResponse(
        val groupMembershipRequests: List<GroupMembershipRequest> = emptyList(),
        val meta: MetaPaginationDto? = null)
