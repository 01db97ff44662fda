/*
 * Holds a paged members response that Gson reads from JSON, with a pagination meta block alongside
 * the raw users list.
 */
package uk.co.valroro.disciple.core.repository.members.dto

import com.google.gson.annotations.SerializedName
import uk.co.valroro.disciple.core.service.common.MetaPaginationDto

class GetMembersResponseDto(
    @SerializedName("users") val fieldUsers: List<ParticipantDto>? = null,
    @SerializedName("meta") val meta: MetaPaginationDto? = null
) {
    /**
     * Returns an empty list when "users" is absent or null, and builds a fresh copy on each read.
     */
    val users: List<ParticipantDto>
        get() = fieldUsers.orEmpty().toList()
}
