/*
 * Wraps the single group sent under the "group" key, which is null when absent.
 */
package uk.co.valroro.disciple.core.service.groups.dto

import com.google.gson.annotations.SerializedName

data class GroupResponseDto(
    @SerializedName("group") val group: GroupDto? = null
)
