/*
 * Maps one mention from comment JSON to a user_id number and an indices list, both nullable.
 */
package uk.co.valroro.disciple.core.service.comments.dto

import com.google.gson.annotations.SerializedName

data class CommentMentionDto(
    @SerializedName("user_id") val userId: Long? = null,
    @SerializedName("indices") val indices: List<Int>? = null
)
