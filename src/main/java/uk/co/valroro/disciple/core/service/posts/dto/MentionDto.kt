/*
 * Gson-mapped mention: the mentioned user's id and an indices list, both nullable.
 */
package uk.co.valroro.disciple.core.service.posts.dto

import com.google.gson.annotations.SerializedName

data class MentionDto(

    @SerializedName("user_id")
    val userId: Long? = null,

    @SerializedName("indices")
    val indices: List<Int>? = null

)
