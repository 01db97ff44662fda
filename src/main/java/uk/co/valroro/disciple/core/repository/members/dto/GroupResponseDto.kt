/*
 * Wraps a single group under the "group" key, left null when absent.
 */
package uk.co.valroro.disciple.core.repository.members.dto

import com.google.gson.annotations.SerializedName

data class GroupResponseDto(
    @SerializedName("group") val group: GroupDto? = null
)
