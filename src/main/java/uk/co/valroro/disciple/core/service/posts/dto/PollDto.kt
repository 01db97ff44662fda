/*
 * Describes a poll as Gson reads it: an id, an end time as a Joda DateTime, two flags for hiding
 * results, and its questions, all nullable.
 */
package uk.co.valroro.disciple.core.service.posts.dto

import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime

data class PollDto(

    @SerializedName("id")
    val id: Long? = null,

    @SerializedName("ends_at")
    val endsAt: DateTime? = null,

    @SerializedName("results_hidden_until_finished")
    val resultsHiddenUntilFinished: Boolean? = null,

    @SerializedName("results_hidden_until_voted")
    val resultsHiddenUntilVoted: Boolean? = null,

    @SerializedName("questions")
    val questions: List<QuestionDto>? = null

)
