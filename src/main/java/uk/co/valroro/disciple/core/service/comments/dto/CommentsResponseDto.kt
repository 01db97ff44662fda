/*
 * Holds one page of comments and its pagination metadata, read by Gson from the meta and comments
 * keys.
 */
package uk.co.valroro.disciple.core.service.comments.dto

import com.google.gson.annotations.SerializedName
import uk.co.valroro.disciple.core.service.common.MetaPaginationDto2

data class CommentsResponseDto(
    @SerializedName("meta") val meta: MetaPaginationDto2? = null,
    @SerializedName("comments") val comments: List<CommentDto>? = null
)
