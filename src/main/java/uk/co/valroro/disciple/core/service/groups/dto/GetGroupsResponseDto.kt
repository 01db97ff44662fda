/*
 * Wraps one page of groups together with its pagination metadata.
 */
package uk.co.valroro.disciple.core.service.groups.dto

import com.google.gson.annotations.SerializedName
import uk.co.valroro.disciple.core.service.common.MetaPaginationDto

data class GetGroupsResponseDto(
        @SerializedName("groups") val fieldGroups: List<GroupDto>? = null,
        @SerializedName("meta") val meta: MetaPaginationDto? = null) {

    /**
     * Never null: a missing or null "groups" key yields an empty list, and each read builds a new
     * list.
     */
    val groups: List<GroupDto>
        get() = (fieldGroups ?: emptyList()).toList()

}
