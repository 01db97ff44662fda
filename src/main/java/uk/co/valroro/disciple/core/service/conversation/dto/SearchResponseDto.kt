/*
 * Gson-mapped result of a user search: a list of friends plus pagination metadata, each null when
 * missing.
 */
package uk.co.valroro.disciple.core.service.conversation.dto

import com.google.gson.annotations.SerializedName
import uk.co.valroro.disciple.core.service.common.MetaPaginationDto

data class SearchResponseDto(@SerializedName("users") val users: List<FriendDto>? = null,
                             @SerializedName("meta") val meta: MetaPaginationDto? = null)
