/*
 * Question mapped by Gson, with an id, content text, a voted flag and a vote count, all nullable.
 * voted and votesCount are var, so they can be updated in place after parsing.
 */
package uk.co.valroro.disciple.core.service.posts.dto

import com.google.gson.annotations.SerializedName

data class QuestionDto(

    @SerializedName("id")
    val id : Long? = null,

    @SerializedName("content")
    val content: String? = null,

    @SerializedName("voted")
    var voted: Boolean? = null,

    @SerializedName("votes_count")
    var votesCount: Int? = null
)
